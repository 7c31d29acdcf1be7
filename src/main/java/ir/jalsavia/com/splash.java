/*
 * Shows the launcher icon as the whole content, then starts a SplashCountdownTimer given this
 * activity, a 3000 ms total and 1000 ms ticks.
 */
package ir.jalsavia.com;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView logo = new ImageView(this);
		logo.setImageResource(R.drawable.ic_launcher);
		setContentView(logo);
		new SplashCountdownTimer(this, 3000, 1000).start();
	}
}
