/*
 * When online, opens the getramz dialog, stores its password field on the activity and wires its
 * button to a PasswordSubmitClickListener; when offline it only shows a connection-error toast.
 */
package ir.jalsavia.com;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.util.NetworkUtils;

class PasswordDialogClickListener implements View.OnClickListener {
	final getnumber activity;

	PasswordDialogClickListener(getnumber activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View arg0) {
		if (NetworkUtils.isOnline(activity.getApplicationContext())) {

			final Dialog dialogPassword = new Dialog(activity);
			dialogPassword.setContentView(R.layout.getramz);
			dialogPassword.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			dialogPassword.show();

			Button submitButton = (Button) dialogPassword
					.findViewById(R.id.getnumberdialog);
			// Storing the EditText on the activity is what lets PasswordSubmitClickListener read
			// the typed password through listener.activity.
			activity.passwordField = (EditText) dialogPassword
					.findViewById(R.id.ramz);
			submitButton.setTypeface(activity.tf);
			activity.passwordField.setTypeface(activity.tf);
			submitButton.setOnClickListener(new PasswordSubmitClickListener(
					this));
		} else {

			Toast.makeText(activity.getApplicationContext(),
					"خطا در برقراری اتصال", Toast.LENGTH_SHORT).show();

		}

	}
}
