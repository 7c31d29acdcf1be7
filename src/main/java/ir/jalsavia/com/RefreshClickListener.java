/*
 * Click handler that passes a ConnectionCheckRunnable to runOnUiThread, which runs it at once
 * because clicks already arrive on the main thread.
 */
package ir.jalsavia.com;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final shownumber activity;

	RefreshClickListener(shownumber activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		activity.runOnUiThread(new ConnectionCheckRunnable(this));

	}
}
