/*
 * Home screen. onCreate plays a bounce animation on the top layout, and onAnimationEnd then chains
 * fade-ins that reveal the menu images one at a time, each fade re-using this listener and
 * advancing animationStep. Each image and the login button get a listener object that holds this
 * activity and reads or changes its fields, such as loggedIn, userName, activationStatus, database
 * and dbHelper. onResume runs LoadUserRunnable each time the screen comes back, and back must be
 * pressed twice within a short window to exit.
 */
package ir.jalsavia.com;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class main extends Activity implements Animation.AnimationListener {

	/**
	 * Selects which image the next onAnimationEnd reveals: values 1 through 6 show imageView2 to
	 * imageView7 in turn. Step 6 sets the value to 8, which no branch matches, so later animation
	 * ends do nothing.
	 */
	int animationStep;
	ProgressDialog progressDialog;
	boolean loggedIn;
	SQLiteDatabase database;
	Button loginButton;
	DatabaseHelper dbHelper;
	String userName;
	String activationStatus;
	Cursor cursor;
	Typeface typeface;
	EditText usernameInput;
	EditText passwordInput;
	Dialog dialog;
	/**
	 * Set by the first back press; a second press while it is true closes the database and exits.
	 */
	boolean exitRequested = false;

	// Reveals the menu images one after another
	@Override
	public void onAnimationEnd(Animation arg0) {
		// Each branch attaches this listener to the new fade so its end triggers the next step.
		// For example, the bounce ends at step 1, which shows imageView2 and sets step 2.
		if (animationStep == 1) {
			ImageView default2 = (ImageView) findViewById(R.id.imageView2);
			default2.setVisibility(View.VISIBLE);
			Animation slide = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fade_in1);
			slide.setAnimationListener(this);
			default2.setAnimation(slide);
			animationStep = 2;
		} else if (animationStep == 2) {
			ImageView default2 = (ImageView) findViewById(R.id.imageView3);
			default2.setVisibility(View.VISIBLE);
			Animation slide = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fade_in1);
			slide.setAnimationListener(this);
			default2.setAnimation(slide);
			animationStep = 3;
		} else if (animationStep == 3) {
			ImageView default2 = (ImageView) findViewById(R.id.imageView4);
			default2.setVisibility(View.VISIBLE);
			Animation slide = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fade_in1);
			slide.setAnimationListener(this);
			default2.setAnimation(slide);
			animationStep = 4;
		} else if (animationStep == 4) {
			ImageView default2 = (ImageView) findViewById(R.id.imageView5);
			default2.setVisibility(View.VISIBLE);
			Animation slide = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fade_in1);
			slide.setAnimationListener(this);
			default2.setAnimation(slide);
			animationStep = 5;
		} else if (animationStep == 5) {
			ImageView default2 = (ImageView) findViewById(R.id.imageView6);
			default2.setVisibility(View.VISIBLE);
			Animation slide = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fade_in1);
			slide.setAnimationListener(this);
			default2.setAnimation(slide);
			animationStep = 6;
		} else if (animationStep == 6) {
			ImageView default2 = (ImageView) findViewById(R.id.imageView7);
			default2.setVisibility(View.VISIBLE);
			Animation slide = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fade_in1);
			slide.setAnimationListener(this);
			default2.setAnimation(slide);
			animationStep = 8;
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	@Override
	public void onBackPressed() {
		if (exitRequested) {
			database.close();
			dbHelper.close();
			super.onBackPressed();
		} else {
			exitRequested = true;
			Toast.makeText(this, "برای خروج یکبار دیگر دکمه بازگشت رو بزنید.",
					Toast.LENGTH_SHORT).show();
			// After 2000 ms, ResetFlagRunnable runs with this activity on the main thread's
			// handler.
			new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Animation slide = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounce);
		slide.setAnimationListener(this);
		RelativeLayout default1 = (RelativeLayout) findViewById(R.id.rel0);
		default1.setVisibility(View.VISIBLE);
		// Set to 1 before the bounce starts, so the bounce's end reveals the first menu image.
		animationStep = 1;
		default1.setAnimation(slide);
		// Starts false on every create; the tile listeners send the user to login until something
		// later sets it.
		loggedIn = false;
		typeface = Typeface.createFromAsset(getAssets(), "IRANSansMobile.ttf");
		loginButton = (Button) findViewById(R.id.login);
		loginButton.setTypeface(typeface);
		ImageView sharjImage = (ImageView) findViewById(R.id.imageView2);
		ImageView numberImage = (ImageView) findViewById(R.id.imageView3);
		ImageView faqImage = (ImageView) findViewById(R.id.imageView4);
		ImageView rulesImage = (ImageView) findViewById(R.id.imageView5);
		ImageView supportImage = (ImageView) findViewById(R.id.imageView6);
		ImageView aboutImage = (ImageView) findViewById(R.id.imageView7);
		sharjImage.setOnClickListener(new MainSharjClickListener(this));
		numberImage.setOnClickListener(new MainActivationClickListener(this));
		faqImage.setOnClickListener(new MainFaqClickListener(this));
		rulesImage.setOnClickListener(new MainRulesClickListener(this));
		supportImage.setOnClickListener(new MainSupportClickListener(this));
		aboutImage.setOnClickListener(new AboutClickListener(this));
		// The top button gets SettingsClickListener, not a login listener, even though the
		// activation code resets its text to the login label.
		loginButton.setOnClickListener(new SettingsClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume already runs on the UI thread, so runOnUiThread executes the runnable at once
		// rather than queueing it.
		runOnUiThread(new LoadUserRunnable(this));
	}
}
