/*
 * Fetches one push message from the server on the IntentService worker thread. If its title is not
 * yet in the local net table, it either opens the showapp screen at once or posts a notification,
 * then records the message and reports a count back. The database is opened at the start of the
 * handler and closed both at its end and again in onDestroy. Failures at any step are caught and
 * logged, and the stored title keeps the same message from being shown twice.
 */
package ir.jalsavia.com;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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
import org.json.JSONArray;

public class service extends IntentService {

	public service() {
		super("service");
	}

	@Override
	public void onDestroy() {
		database.close();
		dbHelper.close();
		super.onDestroy();
	}

	SQLiteDatabase database;
	Cursor cursor;
	DatabaseHelper dbHelper;
	CharSequence title;
	CharSequence detail;

	@Override
	protected void onHandleIntent(Intent intent) {
		// Stays null if the GET throws; the read below then fails, and the whole handler ends in
		// the catch.
		InputStream is = null;
		dbHelper = new DatabaseHelper(this);
		database = dbHelper.getWritableDatabase();
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(
					"http://push-server.example/app/push.php");
			HttpResponse response = httpclient.execute(httpget);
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
				sb.append(line);
			}
			String result = sb.toString();
			// Replies of 10 characters or fewer are treated as holding no message, and only
			// element 0 of the JSON array is used.
			if (!result.equals("") && result.length() > 10) {
				JSONArray jsonArray = new JSONArray(result);
				// Only handle a message whose title is not stored yet
				cursor = database.rawQuery("select * from net where title=?",
						new String[] { jsonArray.getJSONObject(0)
								.getString("title").toString() });
				if (!cursor.moveToNext()) {
					// "2" opens the page directly, otherwise a notification is shown
					if (jsonArray.getJSONObject(0).getString("ongoing")
							.toString().equals("2")) {
						title = jsonArray.getJSONObject(0).getString("title")
								.toString();
						detail = jsonArray.getJSONObject(0).getString("detail")
								.toString();
						// With no where clause, every row of net is set to this message, and the
						// title lookup above matches against that row next time.
						database.execSQL("update net set title=?,detail=?,url=?",
								new Object[] { title, detail,
										jsonArray.getJSONObject(0).getString("url")
												.toString() });
						Intent intent1 = new Intent(this, showapp.class);
						intent1.putExtra("app",
								jsonArray.getJSONObject(0).getString("url")
										.toString());
						// Starting an activity from a service context needs
						// FLAG_ACTIVITY_NEW_TASK.
						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplication().startActivity(intent1);

					} else {
						title = jsonArray.getJSONObject(0).getString("title")
								.toString();
						detail = jsonArray.getJSONObject(0).getString("detail")
								.toString();
						Notification mynotification = new Notification(
								R.drawable.ic_launcher, title,
								System.currentTimeMillis());
						NotificationManager notificationmanager = (NotificationManager) getSystemService(
								Context.NOTIFICATION_SERVICE);
						Intent intent1 = new Intent(this, showapp.class);
						intent1.putExtra("app",
								jsonArray.getJSONObject(0).getString("url")
										.toString());
						// Request code 0 with FLAG_UPDATE_CURRENT means each new message replaces
						// the url extra in the same pending intent.
						PendingIntent pendingIntent = PendingIntent
								.getActivity(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
						mynotification.setLatestEventInfo(this, title, detail,
								pendingIntent);
						mynotification.contentIntent = pendingIntent;
						if (jsonArray.getJSONObject(0).getString("ongoing")
								.toString().equals("1")) {
							mynotification.flags |= Notification.FLAG_NO_CLEAR;
						}
						mynotification.defaults |= Notification.DEFAULT_LIGHTS;
						mynotification.defaults |= Notification.DEFAULT_VIBRATE;
						mynotification.defaults |= Notification.DEFAULT_SOUND;
						// The fixed id 1 makes each new notification replace the previous one.
						notificationmanager.notify(1, mynotification);
						// The message is stored only after notify, so a failure before this point
						// leaves the title unrecorded, and the message is handled again on the
						// next run.
						database.execSQL("update net set title=?,detail=?,url=?",
								new Object[] { title, detail,
										jsonArray.getJSONObject(0).getString("url")
												.toString() });
					}
					// Reached for a new message on both branches; posts a fixed "user" value to
					// the count endpoint without reading the response.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("user",
							"YOUR_APP_ID"));
					DefaultHttpClient httpclient1 = new DefaultHttpClient();
					HttpPost httppost1 = new HttpPost(
							"http://push-server.example/app/count.php");
					httppost1.setEntity(new UrlEncodedFormEntity(
							nameValuePairs, "UTF-8"));
					httpclient1.execute(httppost1);
				}
				// Closed inside the length check because the cursor is only created there.
				cursor.close();
			}
			// The stream, database and helper are closed here at the end of each intent; onDestroy
			// closes the database and helper once more.
			is.close();
			database.close();
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
