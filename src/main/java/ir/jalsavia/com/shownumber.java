/*
 * Activity that shows a received number, its type and a countdown. onCreate reads its six string
 * extras, fills the views and starts ResendCountdownTimer with time as milliseconds, ticking every
 * 1000 ms. copyToClipboard copies text with the clipboard API matching the device level and
 * confirms with a black toast. After onCreate, codeView, timeView, updateButton, codeShown and
 * seconds are left for the listeners and the timer, which all receive this activity.
 */
package ir.jalsavia.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class shownumber extends Activity {
	Typeface tf;
	TextView codeView;
	String user;
	String pass;
	boolean codeShown;
	int seconds;
	String time;
	TextView timeView;
	Button updateButton;
	String country;
	ProgressDialog progressDialog;

	/**
	 * Below API 11 (HONEYCOMB), the android.text ClipboardManager is used. From 11 on, the
	 * android.content one with a plain-text ClipData is used, whose label reuses the toast
	 * message. Both branches show the same toast.
	 */
	final void copyToClipboard(Context c, String text)
	{
		
		  int sdk = Build.VERSION.SDK_INT;
		if(sdk < Build.VERSION_CODES.HONEYCOMB) {
		    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		    clipboard.setText(text);
			Toast t=Toast.makeText(c, "شماره شما کپی شد.", Toast.LENGTH_SHORT);
			View toastView = t.getView();
			toastView.setBackgroundColor(Color.BLACK);
			t.show();
		} else {
		    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
		    android.content.ClipData clip = android.content.ClipData.newPlainText("شماره شما کپی شد.", text);
		    clipboard.setPrimaryClip(clip);
			Toast t=Toast.makeText(c, "شماره شما کپی شد.", Toast.LENGTH_SHORT);
			View toastView = t.getView();
			toastView.setBackgroundColor(Color.BLACK);
			t.show();
		}	
	} 
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.anim3, R.anim.anim4);
		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shownumber);
		// Reset on every creation, so a recreated activity starts with the code marked as not
		// shown.
		codeShown=false;
		
		// getExtras() must not be null. A missing number, typefarsi, user, pass or country key
		// only yields null.
		String number=this.getIntent().getExtras().getString("number");	
		String typefarsi=this.getIntent().getExtras().getString("typefarsi");	
		time=this.getIntent().getExtras().getString("time");

		// time must hold whole milliseconds as a decimal string, and a missing or non-numeric
		// value throws here. Integer division truncates, so "90500" gives 90 seconds.
		seconds=Integer.valueOf(time)/1000;
		
		user=this.getIntent().getExtras().getString("user");
		pass=this.getIntent().getExtras().getString("pass");
		country=this.getIntent().getExtras().getString("country");	
		
		tf=Typeface.createFromAsset(getAssets(),"IRANSansMobile.ttf");	
			
		
		
		TextView txt1=(TextView) findViewById(R.id.number);
		
		TextView txt11=(TextView) findViewById(R.id.textView1);
		
		txt11.setTypeface(tf);

		
		codeView=(TextView) findViewById(R.id.number1);
		 TextView codeLabel=(TextView) findViewById(R.id.matn);
		 timeView=(TextView) findViewById(R.id.time);
		TextView typeView=(TextView) findViewById(R.id.type1);
		TextView typeLabel=(TextView) findViewById(R.id.type);
		ImageView img1=(ImageView) findViewById(R.id.copy);
		
		// The listener gets the number string read above, not whatever codeView shows later.
		img1.setOnClickListener(new CopyNumberClickListener(this, number));
		codeView.setText(number);
		typeView.setText(typefarsi);
		txt1.setTypeface(tf);
		codeView.setTypeface(tf);
		codeLabel.setText("کد دریافتی");
		codeLabel.setTypeface(tf);
		typeView.setTypeface(tf);
		typeLabel.setTypeface(tf);
		timeView.setTypeface(tf);
		// codeView and timeView are reassigned to other views, so later uses of these fields refer
		// to matn1 and time1, not number1 and time.
		codeView=(TextView) findViewById(R.id.matn1);
		 timeView=(TextView) findViewById(R.id.time1);
		codeView.setTypeface(tf);
		timeView.setTypeface(tf);

		
		
		 updateButton=(Button) findViewById(R.id.update);
		updateButton.setText("دریافت کد");
		Button btn2=(Button) findViewById(R.id.rahnama);
		
		updateButton.setTypeface(tf);
		btn2.setTypeface(tf);
		
		btn2.setOnClickListener(new HelpClickListener(this));

		updateButton.setOnClickListener(new RefreshClickListener(this));
		
				
		// The timer gets the full millisecond value, not seconds. For example, "90500" runs 90.5 s
		// with ticks every second.
		ResendCountdownTimer timer = new ResendCountdownTimer(shownumber.this, Integer.valueOf(time), 1000);
	
	     timer.start();
	     
	     
	}
	

	
	
}
