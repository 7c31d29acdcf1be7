/*
 * Submit handler for the password dialog: a non-empty activity.passwordField marks the activity as
 * having credentials and starts GetNumberTask with no arguments, while an empty field only shows a
 * toast asking for the password.
 */
package ir.jalsavia.com;

import android.view.View;
import android.widget.Toast;

class PasswordSubmitClickListener implements View.OnClickListener {

	final PasswordDialogClickListener listener;

	PasswordSubmitClickListener(PasswordDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View submitButton) {

		if (listener.activity.passwordField.getText().toString().length() != 0) {
			listener.activity.hasCredentials = true;
			new GetNumberTask(listener.activity).execute(new String[0]);
		} else {
			Toast.makeText(listener.activity.getApplicationContext(),
					"لطفا رمز خود را وارد نمایید", Toast.LENGTH_SHORT).show();

		}

	}

}
