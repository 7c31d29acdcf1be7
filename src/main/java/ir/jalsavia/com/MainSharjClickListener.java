/*
 * Handles the sharj tile. A logged-in user goes to the sharj screen with main's userName as the
 * "user" extra, while anyone else is sent to login and main is finished. Both paths close main's
 * database and helper after starting the next screen.
 */
package ir.jalsavia.com;

import android.content.Intent;
import android.view.View;

class MainSharjClickListener implements View.OnClickListener {

	final main activity;

	MainSharjClickListener(main activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			if (activity.loggedIn) {
				Intent sharjIntent = new Intent(activity, sharj.class);
				sharjIntent.putExtra("user", activity.userName);
				activity.startActivity(sharjIntent);
				activity.overridePendingTransition(R.anim.anim1,
						R.anim.anim2);
				activity.database.close();
				activity.dbHelper.close();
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
