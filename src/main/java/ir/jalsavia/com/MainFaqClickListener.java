/*
 * Opens the FAQ screen from the main screen's tile with a slide animation. It closes main's
 * database and helper, while main itself stays on the back stack.
 */
package ir.jalsavia.com;

import android.content.Intent;
import android.view.View;

class MainFaqClickListener implements View.OnClickListener {

	final main activity;

	MainFaqClickListener(main activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent faqIntent = new Intent(activity, faq.class);
		activity.startActivity(faqIntent);
		activity.overridePendingTransition(R.anim.anim1,
				R.anim.anim2);
		activity.database.close();
		activity.dbHelper.close();
	}

}
