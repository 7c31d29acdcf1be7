/*
 * Posts user, amount, line and phone from the sharj activity to a fixed backend address off the
 * main thread, then, on the main thread, either dials a USSD code with a call intent or toasts the
 * server's reply. request builds and sends the form and reads the whole reply; handleResult
 * dismisses the activity's progressDialog, which this task does not create, and decides by the
 * reply text.
 */
package ir.jalsavia.com;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class PayphoneTask extends AsyncTask<String, Integer, String> {
	private InputStream inputStream = null;
	private String url = "https://app-backend.example/content/app/payphone.php";
	private String result = "";

	final sharj activity;

	PayphoneTask(sharj activity) {

		this.activity = activity;

	}

	protected String request(String... item) {
		try {

			// Prepare a request object
			HttpClient httpClient = new DefaultHttpClient();
			// Setup the parameters
			List<NameValuePair> getParameters = new ArrayList<NameValuePair>();
			getParameters.add(new BasicNameValuePair("user", activity.user));
			// The amount field sends totalAmount divided by 10, while the dialed code in
			// handleResult uses the full totalAmount; totalAmount 50000 sends 5000 and dials
			// 50000.
			getParameters.add(new BasicNameValuePair("amount", String
					.valueOf(activity.totalAmount / 10)));
			getParameters.add(new BasicNameValuePair("line", activity.lineCount));
			getParameters.add(new BasicNameValuePair("phone",
					activity.phoneField.getText().toString()));

			HttpPost httpPost = new HttpPost(url);

			httpPost.setEntity(new UrlEncodedFormEntity(getParameters, "UTF-8"));
			// Execute the request; the returned result contains the HTTP
			// response.
			HttpResponse response = httpClient.execute(httpPost);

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
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			inputStream.close();

			result = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// On any read failure, including a null inputStream after a failed request, the result
			// becomes the connection-error text, which contains no "1" and so is shown as a toast.
			result = "خطا در برقراری اتصال";
		}

		return result;

	}

	protected void handleResult(String result) {

		activity.progressDialog.dismiss();
		try {
			// Any reply containing the character 1 counts as approval, not just an exact "1";
			// every other reply, including server messages, is shown to the user as is.
			if (result.contains("1")) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				// The URI is tel: followed by activity.ussd, the full totalAmount and %23, the
				// encoded form of #; if the call permission is missing, startActivity throws and
				// the catch only logs it.
				callIntent.setData(Uri.parse("tel:" + activity.ussd
						+ String.valueOf(activity.totalAmount) + "%23"));
				activity.startActivity(callIntent);
			} else {
				Toast.makeText(activity.getApplicationContext(), result,
						Toast.LENGTH_LONG).show();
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
