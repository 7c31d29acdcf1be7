/*
 * Login screen. It opens a writable database through DatabaseHelper, styles the inputs and buttons
 * with a font from assets, wires the login button to LoginClickListener with both input fields,
 * and wires the register button to OpenRegisterClickListener. Its package-visible fields are state
 * that LoginTask reads and writes: username and password for the request, progressDialog for the
 * spinner, and database for storing the outcome.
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

public class login extends Activity {

	Button loginButton;
	Button registerButton;
	boolean isBusy;
	DatabaseHelper dbHelper;
	SQLiteDatabase database;
	String username;
	ProgressDialog progressDialog;
	String password;
	Typeface typeface;

	@Override
	public void onBackPressed() {
		// Main finishes itself when it sends the user here, so back closes this screen's database
		// and starts main again with the reverse slide.
		database.close();
		dbHelper.close();
		super.onBackPressed();
		startActivity(new Intent(this, main.class));
		overridePendingTransition(R.anim.anim3, R.anim.anim4);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		isBusy = false;
		dbHelper = new DatabaseHelper(this);
		database = dbHelper.getWritableDatabase();
		typeface = Typeface.createFromAsset(getAssets(), "IRANSansMobile.ttf");
		loginButton = (Button) this.findViewById(R.id.vorodbtn);
		registerButton = (Button) this.findViewById(R.id.register);
		EditText usernameInput = (EditText) this.findViewById(R.id.edituser);
		EditText passwordInput = (EditText) this.findViewById(R.id.editpass);
		usernameInput.setTypeface(typeface);
		passwordInput.setTypeface(typeface);
		loginButton.setTypeface(typeface);
		registerButton.setTypeface(typeface);
		loginButton.setOnClickListener(new LoginClickListener(this,
				usernameInput, passwordInput));
		registerButton.setOnClickListener(new OpenRegisterClickListener(this));
	}
}
