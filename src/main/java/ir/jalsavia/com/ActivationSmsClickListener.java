/*
 * Handles the positive button of the activation dialog built by MainActivationClickListener. It
 * reaches the main activity through that listener's activity field to clear the stored login,
 * reset the login button and hand off to an SMS app.
 */
package ir.jalsavia.com;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ActivationSmsClickListener implements DialogInterface.OnClickListener {

	final MainActivationClickListener listener;

	ActivationSmsClickListener(MainActivationClickListener listener) {
		this.listener = listener;
	}
	
	// Logs the user out locally and opens an SMS carrying the user name for activation
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The update has no where clause, so every row of the user table is reset.
		listener.activity.database.execSQL("update user set login='0',verify='0',username=''");
		listener.activity.loginButton.setText("ورود / ثبت نام");
		listener.activity.loginButton.setTypeface(listener.activity.typeface);
		listener.activity.loggedIn = false;
		String uri = "smsto:30000000000000";
		Intent verifyIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse(uri));
		// The user name read from main only prefills the message body; the user still has to send
		// the SMS from the opened app.
		verifyIntent.putExtra("sms_body", listener.activity.userName);
		listener.activity.startActivity(verifyIntent);
	}
	
	

}
