/*
 * Checks the login form on click. It copies both fields into the login activity, shows a toast for
 * each empty field, and starts a LoginTask only when both fields are filled and the device is
 * online.
 */
package ir.jalsavia.com;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.util.NetworkUtils;

class LoginClickListener implements View.OnClickListener {
	private final EditText usernameField;
	final login activity;
	private final EditText passwordField;

	LoginClickListener(login activity, EditText username, EditText password) {
		this.usernameField = username;
		this.passwordField = password;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.username = usernameField.getText().toString();
		activity.password = passwordField.getText().toString();
		// The two checks are independent, so with both fields empty two toasts are queued one
		// after the other.
		if (activity.username.length() == 0) {
			Toast.makeText(activity.getApplicationContext(),
					"لطفا نام کاربری را وارد نمایید.", Toast.LENGTH_SHORT)
					.show();
		}
		if (activity.password.length() == 0) {
			Toast.makeText(activity.getApplicationContext(),
					"لطفا رمز عبور را وارد نمایید.", Toast.LENGTH_SHORT).show();
		}
		if (activity.username.length() != 0 && activity.password.length() != 0) {
			if (NetworkUtils.isOnline(activity.getApplicationContext())) {
				new LoginTask(activity).execute(new String[0]);
			} else {
				Toast.makeText(activity.getApplicationContext(),
						"خطا در برقراری اتصال", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
