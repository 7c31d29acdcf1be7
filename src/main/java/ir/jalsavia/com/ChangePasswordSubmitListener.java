/*
 * Checks the password-change form held on main before starting ChangePasswordTask. It reaches main
 * through two parent hops: submit listener, then change-password listener, then settings listener.
 */
package ir.jalsavia.com;

import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;

class ChangePasswordSubmitListener implements View.OnClickListener {
	final ChangePasswordClickListener parent;

	ChangePasswordSubmitListener(ChangePasswordClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// The texts are not trimmed, so a field of only spaces counts as filled. Only a length of
		// zero shows the prompt toast and sends nothing.
		if (parent.parent.parent.usernameInput.getText().toString()
				.length() == 0
				|| parent.parent.parent.passwordInput.getText().toString()
						.length() == 0) {
			Toast.makeText(parent.parent.parent.getApplicationContext(),
					"لطفا موارد را تکمیل کنید.", Toast.LENGTH_SHORT).show();

		} else {
			// With both fields filled, the task starts only when NetworkUtils reports a
			// connection. Otherwise an error toast is shown.
			if (NetworkUtils.isOnline(parent.parent.parent
					.getApplicationContext())) {

				

				new ChangePasswordTask(parent.parent.parent).execute(new String[0]);
			} else
				Toast.makeText(
						parent.parent.parent.getApplicationContext(),
						"خطا در برقراری اتصال", Toast.LENGTH_SHORT)
						.show();
		}
	}

}
