/*
 * Each click builds and shows a new help dialog from the rahnama layout, applies the activity's
 * typeface tf to its text view, and sets the window animation to DialogAnimation before showing
 * it.
 */
package ir.jalsavia.com;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class HelpClickListener implements View.OnClickListener {
	final shownumber activity;

	HelpClickListener(shownumber activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View arg0) {

		final Dialog dialog = new Dialog(activity);
		dialog.setTitle("راهنما");
		dialog.setContentView(R.layout.rahnama);
		TextView view = (TextView) dialog.findViewById(R.id.textView1);
		view.setTypeface(activity.tf);

		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		dialog.show();

	}
}
