/*
 * Splash delay timer: ticks do nothing, and on finish it opens the main activity and finishes
 * splash, so the splash screen is not left on the back stack.
 */
package ir.jalsavia.com;

import android.content.Intent;
import android.os.CountDownTimer;

class SplashCountdownTimer extends CountDownTimer {

	final splash activity;

	SplashCountdownTimer(splash activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;

	}

	@Override
	public void onFinish() {
		Intent i = new Intent(activity, main.class);
		activity.startActivity(i);
		activity.finish();

	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

}
