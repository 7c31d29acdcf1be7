/*
 * Shows the rules in a light-themed dialog when the rules tile on main is tapped. The single
 * button is handled by RulesDialogClickListener. Nothing is stored, and main's database stays
 * open, unlike with the other tile listeners.
 */
package ir.jalsavia.com;

import android.app.AlertDialog;
import android.view.View;

class MainRulesClickListener implements View.OnClickListener {

	final main activity;

	MainRulesClickListener(main activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				activity, AlertDialog.THEME_HOLO_LIGHT);
		alertDialogBuilder.setTitle("قوانین و مقررات");
		alertDialogBuilder
				.setMessage("هرگونه استفاده نامتعارف از جمله توهین , "
						+ "اخاذی , اعلام برنده شدن و جایزه , تهدید و "
						+ "مزاحمت ممنوع میباشد و موجب مسدودی "
						+ "حسابتون خواهد شد.");
		alertDialogBuilder.setIcon(R.drawable.ic_launcher);
		alertDialogBuilder.setPositiveButton("قبول", new RulesDialogClickListener(this));
		alertDialogBuilder.show();
	}
}
