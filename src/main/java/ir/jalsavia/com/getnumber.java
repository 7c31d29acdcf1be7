/*
 * Screen for requesting a number. On open it reads the device and SIM identifiers and the
 * passed-in username, then, if online, runs GetNumberTask with hasCredentials false to fetch the
 * type list. populateFromJson fills types and the spinner from that reply, and the spinner
 * listener keeps selectedType in step. The fields here are the state GetNumberTask reads and
 * writes.
 */
package ir.jalsavia.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;

import app.util.NetworkUtils;

public class getnumber extends Activity {
	Spinner spinner1;
	String[] types;
	ArrayAdapter adapter;
	EditText passwordField;
	ProgressDialog progressDialog;
	/**
	 * Stays false while the type list is fetched. GetNumberTask uses it to choose between GET and
	 * POST and to decide how to treat the reply.
	 */
	boolean hasCredentials;
	String country, time, selectedType, username, imei, sn;
	Typeface tf;

	// The first JSON object holds time, country and message; the rest are service types.
	void populateFromJson(String json) {
		try {
			JSONArray array = new JSONArray(json);
			// Example: a four-object array gives three types, filled at indexes 0 to 2 as i runs
			// from 1 to 3. An empty array gives size -1, which throws and ends in the error toast.
			types = new String[array.length() - 1];
			time = array.getJSONObject(0).getString("time");
			country = array.getJSONObject(0).getString("country");
			TextView message = (TextView) findViewById(R.id.payam);
			message.setText(array.getJSONObject(0).getString("payam"));
			message.setTypeface(tf);
			int index = -1;
			for (int i = 1; i < array.length(); i++) {
				index++;
				types[index] = array.getJSONObject(i).getString("type");
			}
			adapter = new TypeListAdapter(this, this, android.R.layout.simple_list_item_1,
					R.id.lblListItem, types);
			spinner1.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),
					"خطا در برقراری اتصال", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.anim3, R.anim.anim4);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getnumber);
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = telephonyManager.getDeviceId();
		sn = telephonyManager.getSimSerialNumber();
		Bundle bundle = getIntent().getExtras();
		// The starting intent must carry extras that include "user".
		username = bundle.getString("user");
		TextView txt1, txt2;
		tf = Typeface.createFromAsset(getAssets(), "IRANSansMobile.ttf");

		txt1 = (TextView) findViewById(R.id.textView1);
		txt1.setTypeface(tf);
		txt2 = (TextView) findViewById(R.id.textView3);
		txt2.setTypeface(tf);

		Button btn = (Button) findViewById(R.id.button1);
		spinner1 = (Spinner) findViewById(R.id.spinner2);
		btn.setTypeface(tf);
		btn.setOnClickListener(new PasswordDialogClickListener(this));
		try {
			if (NetworkUtils.isOnline(getApplicationContext())) {
				hasCredentials = false;
				new GetNumberTask(this).execute(new String[0]);
			} else {
				Toast.makeText(getApplicationContext(),
						"خطا در برقراری اتصال", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		// Results arrive through onPostExecute only after onCreate returns, so this listener is in
		// place before the spinner gets its adapter.
		spinner1.setOnItemSelectedListener(new GetNumberSpinnerListener(this));

	}

}
