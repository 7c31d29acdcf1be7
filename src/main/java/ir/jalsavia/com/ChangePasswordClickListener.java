/*
 * Swaps the settings dialog for a password-change dialog on main. It cancels the dialog it was
 * given and builds a new one, stored in main's dialog field. It also stores the two text fields in
 * main's usernameInput and passwordInput, where ChangePasswordSubmitListener and the task it
 * starts read them.
 */
package ir.jalsavia.com;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

class ChangePasswordClickListener implements View.OnClickListener {
	private final Dialog d;
	final SettingsClickListener parent;

	ChangePasswordClickListener(SettingsClickListener parent, Dialog d) {
		this.parent = parent;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		// The settings dialog is cancelled first, so only the new dialog stays on screen.
		d.cancel();
		
		parent.parent.dialog = new Dialog(parent.parent);
		parent.parent.dialog.setContentView(R.layout.ramz);
		
		parent.parent.dialog.setTitle("تغییر رمز");


		WindowManager.LayoutParams wmlp = parent.parent.dialog.getWindow().getAttributes();
		wmlp.windowAnimations = R.style.DialogAnimation;

		parent.parent.dialog.show();

		// The ed1 and ed2 fields are replaced on every click, so main always holds the fields of
		// the newest dialog.
		parent.parent.usernameInput = (EditText) parent.parent.dialog
				.findViewById(R.id.ed1);
		parent.parent.passwordInput = (EditText) parent.parent.dialog
				.findViewById(R.id.ed2);
		Button ramz = (Button) parent.parent.dialog.findViewById(R.id.ramz1);

		parent.parent.usernameInput.setTypeface(parent.parent.typeface);
		parent.parent.passwordInput.setTypeface(parent.parent.typeface);
		ramz.setTypeface(parent.parent.typeface);

		// Submission is validated by ChangePasswordSubmitListener before any request is sent.
		ramz.setOnClickListener(new ChangePasswordSubmitListener(this));
	}

}
