/*
 * Moves from the login screen to the register screen with a custom transition, then finishes login
 * so Back does not return to it.
 */
package ir.jalsavia.com;

import android.content.Intent;
import android.view.View;

class OpenRegisterClickListener implements View.OnClickListener {
	final login activity;

	OpenRegisterClickListener(login activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, register.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim1, R.anim.anim2);
		activity.finish();
	}
}
