/*
 * Registration screen. It opens its own writable database, applies the asset font to the two
 * inputs and the SMS button, and hands the button to RegisterClickListener with this activity. The
 * inputs, database and progressDialog are package-visible so that listener can reach them. Back
 * returns to login, and onDestroy closes the database and helper.
 */
package ir.jalsavia.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

public class register extends Activity {

	Button smsButton;
	SQLiteDatabase database;
	DatabaseHelper dbHelper;
	ProgressDialog progressDialog;
	Typeface typeface;
	EditText usernameInput;
	EditText passwordInput;

	@Override
	public void onBackPressed() {
		// Back finishes this screen and starts a new login screen with the reverse slide.
		super.onBackPressed();
		startActivity(new Intent(this, login.class));
		overridePendingTransition(R.anim.anim3, R.anim.anim4);
	}

	@Override
	protected void onDestroy() {
		// Closing in onDestroy rather than in onBackPressed covers every way the screen ends.
		database.close();
		dbHelper.close();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		dbHelper = new DatabaseHelper(this);
		database = dbHelper.getWritableDatabase();
		typeface = Typeface.createFromAsset(getAssets(), "IRANSansMobile.ttf");
		usernameInput = (EditText) this.findViewById(R.id.edituser);
		passwordInput = (EditText) this.findViewById(R.id.editpass);
		smsButton = (Button) this.findViewById(R.id.sms);
		usernameInput.setTypeface(typeface);
		passwordInput.setTypeface(typeface);
		smsButton.setTypeface(typeface);
		smsButton.setOnClickListener(new RegisterClickListener(this));
	}
}
