/*
 * Starts a PayphoneTask only when the sharj activity's phone field holds exactly 11 characters,
 * otherwise it toasts a request for a correct mobile number.
 */
package ir.jalsavia.com;

import android.view.View;
import android.widget.Toast;

class PayphoneClickListener implements View.OnClickListener {
	final sharj activity;

	PayphoneClickListener(sharj activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View arg0) {
		try {
			if (activity.phoneField.getText().length() == 11) {
				new PayphoneTask(activity).execute();
			} else {

				Toast.makeText(
						activity.getApplicationContext(),
						"لطفا شماره موبایل رو بدرستی وارد کنید",
						Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e) {
			// Any exception while checking the field or starting the task is shown as a toast
			// asking the user to contact support.
			Toast.makeText(activity.getApplicationContext(),
					"به پشتیبانی بگید برنامه خطا میده", Toast.LENGTH_SHORT)
					.show();
		}

	}
}
