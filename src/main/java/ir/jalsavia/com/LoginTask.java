/*
 * Posts the user name and password held by the login activity on a background thread, then reads
 * the reply text on the UI thread to decide the outcome. onPreExecute shows a spinner stored on
 * the activity, and doInBackground delegates to postLogin. onPostExecute passes the reply to
 * showResult, which dismisses that spinner. On a recognised reply it writes the login state to the
 * local user table, finishes the login screen and opens main; otherwise it only shows the reply
 * text.
 */
package ir.jalsavia.com;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class LoginTask extends AsyncTask<String, String, String> {

	final login activity;

	LoginTask(login activity) {
		this.activity = activity;
	}

	/**
	 * Set by the first try block; stays null when the request throws, so the read step fails and
	 * falls to the error text.
	 */
	private InputStream is = null;
	private String url = "https://app-server.example/content/app/login.php";
	private String result = "";

	/**
	 * Reads activity.username and activity.password rather than params, so both must be set on the
	 * activity before execute. Returns the reply body with each line trimmed and joined with no
	 * separator: lines " 1 " and "" give "1".
	 */
	protected String postLogin(String... params) {
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username",
					activity.username));
			nameValuePairs.add(new BasicNameValuePair("password",
					activity.password));
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "utf-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line.trim());
			}
			is.close();
			result = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			result = "خطا در برقراری اتصال";
		}
		return result;

	}

	/**
	 * Checks the reply in order: any "1" character means logged in and verified, otherwise any "2"
	 * means logged in but not verified. A reply holding both, such as "12", takes the first
	 * branch.
	 */
	protected void showResult(String result) {
		activity.progressDialog.dismiss();
		try {
			if (result.contains("1")) {
				// The bound parameter keeps the user name out of the SQL text.
				activity.database.execSQL("update user set username=?"
						+ ",login='1',verify='1'",
						new Object[] { activity.username });
				Toast toast = Toast.makeText(activity, "شما وارد شدید.",
						Toast.LENGTH_SHORT);
				toast.getView().setBackgroundColor(Color.BLACK);
				toast.show();
				activity.finish();
				activity.startActivity(new Intent(activity, main.class));
				activity.overridePendingTransition(R.anim.anim3, R.anim.anim4);
				// The database belongs to this login activity, so it is closed once that activity
				// is finishing and main has been started.
				activity.database.close();
			} else if (result.contains("2")) {
				activity.database.execSQL("update user set verify='0',"
						+ "login='1',username=?",
						new Object[] { activity.username });
				Toast toast = Toast.makeText(activity,
						"حساب شما هنوز فعال نشده است.", Toast.LENGTH_LONG);
				toast.getView().setBackgroundColor(Color.BLACK);
				toast.show();
				activity.finish();
				activity.startActivity(new Intent(activity, main.class));
				activity.overridePendingTransition(R.anim.anim3, R.anim.anim4);
				activity.database.close();
			} else {
				Toast toast = Toast.makeText(activity, result,
						Toast.LENGTH_LONG);
				toast.getView().setBackgroundColor(Color.BLACK);
				toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		// The dialog is kept on the activity so showResult can dismiss it later; touches outside
		// it do not cancel it.
		activity.progressDialog = new ProgressDialog(activity,
				android.app.AlertDialog.THEME_HOLO_DARK);
		activity.progressDialog.setMessage("درحال اتصال به سرور");
		activity.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		// Runs off the UI thread; params are passed on, but postLogin takes its values from the
		// activity.
		return postLogin(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}
}
