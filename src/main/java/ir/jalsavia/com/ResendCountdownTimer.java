/*
 * Countdown that, on each tick until activity.codeShown is set, writes activity.seconds with a
 * label into timeView and then decrements it, so 60 is shown and 59 is left; onFinish does
 * nothing.
 */
package ir.jalsavia.com;

import android.os.CountDownTimer;

class ResendCountdownTimer extends CountDownTimer {
	final shownumber activity;

	ResendCountdownTimer(shownumber activity, long in_future,
			long countdown_interval) {
		super(in_future, countdown_interval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (!activity.codeShown) {
			activity.timeView.setText(String.valueOf(activity.seconds--) + " ثانیه ");
		}
	}
}
