/*
 * Asks the backend to update the number shown in the shownumber activity: onPreExecute shows a
 * progress dialog that outside touches cannot close, request posts username, password, country and
 * the UpdateNum action and reads the reply, and handleResult dismisses the dialog and reacts to
 * the reply text. A reply containing sharj sends the user to the sharj activity, one containing
 * matn shows the code and hides the update button, and any other non-empty reply replaces the code
 * text.
 */
package ir.jalsavia.com;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class UpdateNumberTask extends AsyncTask<String, Integer, String> {
	private InputStream inputStream = null;
	private String url = "https://app-backend.example/content/app/getnumber.php";
	private String result = "";

	final shownumber activity;

	UpdateNumberTask(shownumber activity) {

		this.activity = activity;

	}

	protected String request(String... item) {
		try {

			// Prepare a request object
			HttpClient httpClient = new DefaultHttpClient();
			// Setup the parameters
			List<NameValuePair> getParameters = new ArrayList<NameValuePair>();
			getParameters.add(new BasicNameValuePair("username", activity.user));
			getParameters
					.add(new BasicNameValuePair("password", activity.pass));
			getParameters.add(new BasicNameValuePair("coun", activity.country));
			getParameters.add(new BasicNameValuePair("action", "UpdateNum"));

			HttpPost httpPost = new HttpPost(url);

			httpPost.setEntity(new UrlEncodedFormEntity(getParameters, "UTF-8"));
			// Execute the request; the returned result contains the HTTP
			// response.
			HttpResponse response = httpClient.execute(httpPost);

			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();

		} catch (IOException e) {
			e.printStackTrace();
		}
		// A failed request leaves inputStream null; the reader then throws and result becomes the
		// connection-error text, which falls to the last branch of handleResult and is shown in
		// codeView.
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
			result = "خطا در برقراری اتصال";
		}

		return result;

	}

	protected void handleResult(String result) {

		activity.progressDialog.dismiss();
		try {

			// Branch order matters: sharj is checked first, so a reply containing both sharj and
			// matn goes to the sharj activity.
			if (result.contains("sharj")) {
				Toast toast = Toast.makeText(activity,
						"اعتبار پنل کافی نیست", Toast.LENGTH_LONG);
				toast.getView().setBackgroundColor(Color.BLACK);

				toast.show();
				Intent intent = new Intent(activity, sharj.class);
				intent.putExtra("user", activity.user);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.anim1, R.anim.anim2);
			} else if (result.contains("matn")) {

				// Setting codeShown stops ResendCountdownTimer from updating timeView, so the
				// countdown text freezes once a code arrives.
				activity.codeShown = true;
				// Byte order mark characters (0xFEFF) are stripped first, then the matn marker is
				// removed, so a reply of matn1234 shows 1234.
				String result_1 = result.replace(new String(
						Character.toChars(0xFEFF)), "");
				activity.codeView.setText(result_1.replace("matn",
						""));
				activity.updateButton.setVisibility(View.GONE);
			} else if (!result.equals("") && result != null) {
				String result_1 = result.replace(new String(
						Character.toChars(0xFEFF)), "");
				activity.codeView.setText(result_1);
				Log.d("d1", result);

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
		activity.progressDialog = new ProgressDialog(activity,
				AlertDialog.THEME_HOLO_DARK);
		activity.progressDialog.setMessage("درحال اتصال به سرور");

		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
