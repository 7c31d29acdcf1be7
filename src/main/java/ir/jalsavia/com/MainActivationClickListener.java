/*
 * Handles the number tile on the main screen with a three-way choice driven by main's loggedIn and
 * activationStatus fields. An activated user who is online goes to the getnumber screen with the
 * user name. A logged-in but unactivated user gets a dialog whose button is handled by
 * ActivationSmsClickListener. A user who is not logged in goes to login, and main finishes.
 */
package ir.jalsavia.com;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;

class MainActivationClickListener implements View.OnClickListener {

	/**
	 * ActivationSmsClickListener also reaches main through this field.
	 */
	final main activity;

	MainActivationClickListener(main activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (activity.loggedIn) {
				// Only the exact string "1" counts as activated. A null status throws here and is
				// caught below, so the tap then does nothing.
				if (activity.activationStatus.equals("1")) {
					if (NetworkUtils.isOnline(activity
							.getApplicationContext())) {
						Intent getnumberIntent = new Intent(activity,
								getnumber.class);
						getnumberIntent.putExtra("user", activity.userName);
						activity.startActivity(getnumberIntent);
						activity.overridePendingTransition(R.anim.anim1,
								R.anim.anim2);
						// Main stays on the back stack here, unlike the login branch below, which
						// also finishes it.
						activity.database.close();
						activity.dbHelper.close();
					} else {
						Toast.makeText(activity.getApplicationContext(),
								"خطا در برقراری اتصال", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setTitle("فعالسازی حساب");
					builder.setMessage("حساب شما فعال نیست برای فعالسازی "
							+ "روی دکمه ارسال پیامک کلیک نمایید.");
					builder.setPositiveButton("ارسال پیامک",
							new ActivationSmsClickListener(this));
					builder.show();
				}
			} else {
				Intent loginIntent = new Intent(activity, login.class);
				activity.startActivity(loginIntent);
				activity.overridePendingTransition(R.anim.anim1,
						R.anim.anim2);
				activity.database.close();
				activity.dbHelper.close();
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
