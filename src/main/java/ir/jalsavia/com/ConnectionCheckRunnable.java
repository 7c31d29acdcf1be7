/*
 * Run by RefreshClickListener on the main thread: when NetworkUtils reports the device online it
 * starts an UpdateNumberTask for the listener's shownumber activity, otherwise it shows a
 * connection-error toast.
 */
package ir.jalsavia.com;

import android.widget.Toast;

import app.util.NetworkUtils;

class ConnectionCheckRunnable implements Runnable {
	final RefreshClickListener listener;

	ConnectionCheckRunnable(RefreshClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (NetworkUtils.isOnline(listener.activity.getApplicationContext())) {

			new UpdateNumberTask(listener.activity).execute();
		} else {
			Toast.makeText(listener.activity.getApplicationContext(),
					"خطا در برقراری اتصال", Toast.LENGTH_SHORT).show();

		}
	}
}
