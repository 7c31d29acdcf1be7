/*
 * Logs out from the settings dialog. It blanks the stored user data, closes the dialog, restores
 * the login button text and font, shows a black toast and clears main's loggedIn flag.
 */
package ir.jalsavia.com;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class LogoutClickListener implements View.OnClickListener {
	private final Dialog d;
	final SettingsClickListener parent;

	LogoutClickListener(SettingsClickListener parent, Dialog d) {
		this.parent = parent;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		// There is no WHERE clause, so every row of the user table is reset.
		parent.parent.database.execSQL("update user set login='0',verify='0',username=''");
		d.cancel();
		parent.parent.loginButton.setText("ورود / ثبت نام");
		parent.parent.loginButton.setTypeface(parent.parent.typeface);
		Toast t = Toast.makeText(parent.parent, "شما خارج شدید.",
				Toast.LENGTH_SHORT);
		View toastView = t.getView();
		toastView.setBackgroundColor(Color.BLACK);
		t.show();
		parent.parent.loggedIn = false;
	}

}
