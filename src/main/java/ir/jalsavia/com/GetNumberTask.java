/*
 * Runs one network call off the UI thread for the getnumber screen and applies the reply on the UI
 * thread. onPreExecute shows a progress dialog stored on the activity. doInBackground passes to
 * fetchResponse, which builds a request from the activity's fields and reads the whole body as
 * text. onPostExecute hands that text to showResult, which closes the dialog and then opens the
 * number screen, shows the server's text as a toast, or fills the type list from JSON. The
 * activity's fields are the shared state, read from both threads.
 */
package ir.jalsavia.com;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Does a GET for the type list when hasCredentials is false and a POST for a number when it is
 * true. hasCredentials is read both in the background and in onPostExecute, so it must not change
 * while the task runs.
 */
class GetNumberTask extends AsyncTask {
	/**
	 * Set by fetchResponse, and left null when the request throws before getContent.
	 */
	private InputStream is = null;
	private String result = "";
	private String url = "https://numbers.example/content/app/getnumber.php";
	final getnumber activity;

	GetNumberTask(getnumber activity) {
		this.activity = activity;
	}

	// With hasCredentials set a number is requested by POST, otherwise the type list is fetched by
	// GET.
	protected String fetchResponse(String... arg0) {

		try {
			HttpClient httpclient = new DefaultHttpClient();

			// Form values come from activity state, except the password, which is the current text
			// of passwordField.
			if (activity.hasCredentials) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("username",
						activity.username));
				nameValuePairs.add(new BasicNameValuePair("password",
						activity.passwordField.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("imei", activity.imei));
				nameValuePairs.add(new BasicNameValuePair("sn", activity.sn));
				nameValuePairs
						.add(new BasicNameValuePair("coun", activity.country));
				nameValuePairs
						.add(new BasicNameValuePair("type", activity.selectedType));
				nameValuePairs.add(new BasicNameValuePair("action", "GetNumber"));
				HttpPost httppost = new HttpPost(url);

				// Form-encoded with UTF-8, so non-ASCII values such as a selected type are
				// percent-encoded as UTF-8 bytes.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						HTTP.UTF_8));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();

				is = entity.getContent();
			} else {
				HttpGet httpget = new HttpGet(url);
				HttpResponse response = httpclient.execute(httpget);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			}

		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		} catch (ClientProtocolException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		// If the request failed, is stays null and reading throws. That is caught below, and result
		// becomes the connection error.
		try {

			// Lines are joined with no separators, so a multi-line body becomes one string. The
			// 8-character buffer size only affects how the data is read in chunks.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "utf-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			is.close();
			result = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			result = "خطا در برقراری اتصال";
		}
		return result;
	}

	protected void showResult(String result) {
		try {
			// Dismissed before any branch, so the dialog closes whatever the reply was.
			activity.progressDialog.dismiss();
			if (activity.hasCredentials) {
				// A '+' anywhere in the body is taken as a returned number. Any other non-empty
				// body is shown as a message, and an empty body shows nothing.
				if (result.contains("+")) {
					Toast toast = Toast.makeText(activity,
							"شماره شما با موفقیت دریافت شد.",
							Toast.LENGTH_SHORT);
					View toastView = toast.getView();
					toastView.setBackgroundColor(Color.BLACK);
					toast.show();
					// The number screen receives the number along with the selected type, the
					// country and time from the type-list reply, the username and the typed
					// password.
					Intent intent = new Intent(activity, shownumber.class);
					// Strip the byte order mark from the response.
					result = result.replace(
							new String(Character.toChars(0xFEFF)), "");
					intent.putExtra("number", result);
					intent.putExtra("typefarsi", activity.selectedType);
					intent.putExtra("country", activity.country);
					intent.putExtra("time", activity.time);
					intent.putExtra("user", activity.username);
					intent.putExtra("pass", activity.passwordField.getText().toString());
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.anim1,
							R.anim.anim2);
				} else if (!result.equals("") && result != null) {
					Toast toast = Toast.makeText(activity, result,
							Toast.LENGTH_SHORT);
					View toastView = toast.getView();
					toastView.setBackgroundColor(Color.BLACK);
					toast.show();
				}
			} else {
				// In list mode the body should be the JSON array populateFromJson parses. The
				// connection error text also lands here, fails JSON parsing, and so produces that
				// method's own error toast.
				if (!result.equals("") && result != null) {
					activity.populateFromJson(result);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// The Object varargs are cast to String[]. Callers execute with new String[0], so the cast
		// holds.
		return fetchResponse((String[]) arg0);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		try {
			// A new dialog is created on each run and stored on the activity so showResult can
			// dismiss it. Touching outside it does not cancel it.
			activity.progressDialog = new ProgressDialog(activity,
					ProgressDialog.THEME_HOLO_DARK);
			activity.progressDialog.setMessage("درحال اتصال به سرور");
			activity.progressDialog.setCanceledOnTouchOutside(false);
			activity.progressDialog.setIndeterminate(true);
			activity.progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPreExecute();
	}
}
