/*
 * Click handler that copies the number fixed at construction to the clipboard through the
 * shownumber activity's copyToClipboard, passing the application context.
 */
package ir.jalsavia.com;

import android.view.View;

class CopyNumberClickListener implements View.OnClickListener {
	private final String number;
	final shownumber activity;

	CopyNumberClickListener(shownumber activity, String number) {

		this.activity = activity;
		this.number = number;

	}

	@Override
	public void onClick(View arg0) {

		activity.copyToClipboard(activity.getApplicationContext(), number);

	}
}
