/*
 * Activity that lists text items from a JSON array and offers a purchase dialog for choosing a
 * line count. onCreate fills numbers, reads the user extra and wires the buttons. When online, it
 * shows a progress dialog and starts ChargeFetchTask. showItems and showPurchaseDialog each parse
 * a JSON string passed in and update the screen. The dialog's state (d, price, ussd, phoneField,
 * spinner, adapter) is kept in fields for the listeners it installs.
 */
package ir.jalsavia.com;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;

import app.util.NetworkUtils;

public class sharj extends Activity {
	
	Typeface tf;
	Dialog d;
	int totalAmount;
	String user;
	EditText phoneField;
	/**
	 * Spinner labels "1" through "50". They are filled in onCreate before any dialog uses them.
	 */
	String [] numbers;
	ProgressDialog progressDialog;
	ArrayAdapter adapter;
	Spinner spinner;
	int price;
	String number;
	String ussd;
	String lineCount;
	
	/**
	 * Expects an array of strings. For example, ["a","b"] replaces l1's contents with two centered
	 * 23sp text views, each with a 20-pixel top margin. If parsing fails before removeAllViews, l1
	 * is left as it was; a later failure leaves the items added so far.
	 */
	final void showItems(String json)
	{

		try
		{
		JSONArray result = new JSONArray(json);
		
		LinearLayout l1=(LinearLayout) this.findViewById(R.id.l1);
		
		l1.removeAllViews();
		for (int i = 0; i < result.length(); i++)
		{
		    TextView itemText = new TextView(this);
		    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		   layoutParams.topMargin=20;
		    itemText.setText(result.getString(i));

		    itemText.setTextSize(23);
		    itemText.setTypeface(tf);
		    l1.setGravity(Gravity.CENTER); 
		    l1.addView(itemText,layoutParams);
		   
		    
		} }
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Reads price, ussd and payam from the first object only. For example, [{"price":"0",...}]
	 * sets the fields but opens no dialog, because the dialog needs a price above zero. A
	 * non-integer price or an empty array throws, and the catch prints it with nothing shown.
	 */
	final void showPurchaseDialog(String json)
	{
		try
		{
		JSONArray result = new JSONArray(json);
	price=Integer.valueOf(result.getJSONObject(0).getString("price"));
	ussd=result.getJSONObject(0).getString("ussd");
	String payam=result.getJSONObject(0).getString("payam");
	if (price>0)
	{
		d = new Dialog(sharj.this);
		d.setContentView(R.layout.countrylist);
		Button btn1=(Button) d.findViewById(R.id.edame);
		Button btn2=(Button) d.findViewById(R.id.exit);
		TextView txt=(TextView) d.findViewById(R.id.textView1);
		phoneField=(EditText) d.findViewById(R.id.editphone);
		txt.setText(payam);
		txt.setTypeface(tf);
		
		
		spinner = (Spinner) d.findViewById(R.id.spinner1);

		
		
		 // The adapter receives the activity twice and the 50 labels from numbers.
		 adapter =new LineAdapter(sharj.this,sharj.this,android.R.layout.simple_list_item_1,R. id.lblListItem , numbers);
		spinner.setAdapter(adapter);
		
		spinner.setOnItemSelectedListener(new AmountSelectedListener(this));
		
		
		btn1.setTypeface(tf);
		btn2.setTypeface(tf);
		
		d.setTitle("انتخاب تعداد خرید خط");
		// Back and outside touches cannot close the dialog, so closing it is left to the two
		// buttons' listeners.
		d.setCancelable(false); 
		d.setCanceledOnTouchOutside(false);
		
		
		WindowManager.LayoutParams wmlp = d.getWindow().getAttributes();
		 wmlp.windowAnimations = R.style.DialogAnimation;
		
		
		
		btn2.setOnClickListener(new CancelClickListener(this));
		
		btn1.setOnClickListener(new PayphoneClickListener(this));
		d.show();
	}
	}
	catch (Exception ex)
	{
		ex.printStackTrace();
	}
}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays anim3/anim4 on return, the reverse pair of the anim1/anim2 used when screens open.
		overridePendingTransition(R.anim.anim3, R.anim.anim4);
		}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.etebar);
		
		numbers=new String [50];
		for (int j=0;j<=49;j++)
			numbers[j]=String.valueOf(j+1);
		
		// getExtras() must not be null, so the launching intent has to carry extras. A missing
		// "user" key leaves user null.
		user=this.getIntent().getExtras().getString("user");	
		
		
		tf=Typeface.createFromAsset(getAssets(),"IRANSansMobile.ttf");
		
		Button btn1=(Button) findViewById(R.id.etebar);
		Button btn2=(Button) findViewById(R.id.etebar1);
		Button btn3=(Button) findViewById(R.id.etebar2);
		TextView txt1=(TextView) findViewById(R.id.textView1);

		
		btn1.setTypeface(tf);
		btn2.setTypeface(tf);
		btn3.setTypeface(tf);
		// etebar2 is hidden, so only etebar and etebar1 get listeners.
		btn3.setVisibility(Button.GONE);
		txt1.setTypeface(tf);
		btn2.setOnClickListener(new ConnectClickListener(this));
	
	  btn1.setOnClickListener(new PaymentClickListener(this));
		 
		 
		 
		 // Offline, only a toast is shown and nothing is fetched. Online, the progress dialog is
		 // kept in progressDialog so it can be dismissed later. A failure while showing it is
		 // printed and the fetch still starts.
		 if (NetworkUtils.isOnline(getApplicationContext())) {
			try {
				 progressDialog = new ProgressDialog(sharj.this,ProgressDialog.THEME_HOLO_DARK);
				 progressDialog.setMessage("درحال اتصال به سرور");
				 progressDialog.setCanceledOnTouchOutside(false);
				 progressDialog.setIndeterminate(true);
				 progressDialog.show();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
			new ChargeFetchTask(this).execute();
		 } else 	Toast.makeText(getApplicationContext(), "خطا در برقراری اتصال",Toast.LENGTH_SHORT).show();
	}
	 

}
