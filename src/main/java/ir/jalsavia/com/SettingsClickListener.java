/*
 * Picks the settings action from main's loggedIn flag. When it is set, a profile dialog opens,
 * with exit wired to logout and ramz wired to the password change. Otherwise the login screen
 * opens and main is finished.
 */
package ir.jalsavia.com;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

class SettingsClickListener implements View.OnClickListener {
	final main parent;

	SettingsClickListener(main parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (parent.loggedIn)
		{
			final Dialog d = new Dialog(parent);
			d.setContentView(R.layout.profile);	
			
			d.setTitle("تنظیمات");

			WindowManager.LayoutParams wmlp = d.getWindow().getAttributes();
			wmlp.windowAnimations = R.style.DialogAnimation;
			d.show();
			
			Button btn1=(Button) d.findViewById(R.id.exit);
			Button btn2=(Button) d.findViewById(R.id.ramz);
			
			
			btn1.setTypeface(parent.typeface);
			btn2.setTypeface(parent.typeface);
			
			// Both listeners get this dialog so they can cancel it, and this listener so they can
			// reach main.
			btn1.setOnClickListener(new LogoutClickListener(this, d));
			btn2.setOnClickListener(new ChangePasswordClickListener(this, d));
			
		}
		else {
			Intent myIntent = new Intent(
					parent,
					login.class);
			parent.startActivity(myIntent);
			parent.overridePendingTransition(R.anim.anim1, R.anim.anim2);
			// main is finished right after, so its database and helper are closed first.
			parent.database.close();
			parent.dbHelper.close();
			parent.finish();
		}
	}

}
