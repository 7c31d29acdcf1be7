/*
 * Fetches text with a plain GET from a fixed backend address off the main thread, sending no
 * parameters, and on the main thread passes any non-empty reply to sharj.showPurchaseDialog or
 * shows a connection-error toast. handleResult dismisses the activity's progressDialog, which this
 * task does not create. Unlike the POST tasks here, it sends no user fields.
 */
package ir.jalsavia.com;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class UssdTask extends AsyncTask<String, Integer, String> {
	private InputStream inputStream = null;
	private String url = "http://app-backend.example/content/app/ussdapp.php";
	/**
	 * Stays empty unless the whole reply is read, so a failed request or read reaches handleResult
	 * as the empty string and produces the error toast.
	 */
	private String result = "";

	final sharj activity;

	UssdTask(sharj activity) {

		this.activity = activity;

	}

	protected String request(String... item) {
		try {

			// Prepare a request object
			HttpGet httpGet = new HttpGet(url);
			HttpClient httpClient = new DefaultHttpClient();

			// Execute the request; the returned result contains the HTTP
			// response.
			HttpResponse response = httpClient.execute(httpGet);

			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "utf-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			// Lines are joined without separators, so showPurchaseDialog receives the reply as a
			// single line.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			inputStream.close();

			result = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	protected void handleResult(String result) {

		activity.progressDialog.dismiss();
		try {
			if (!result.equals("")) {

				activity.showPurchaseDialog(result);
			} else {
				Toast.makeText(activity.getApplicationContext(),
						"خطا در برقراری اتصال", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected String doInBackground(String... item) {
		return request(item);
	}

	@Override
	protected void onPostExecute(String content) {
		handleResult(content);
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	}
}
