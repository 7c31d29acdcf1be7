/*
 * Opens the about screen from main with custom transition animations, then closes main's database
 * and its helper, so main has to reopen them before it queries again.
 */
package ir.jalsavia.com;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final main parent;

	AboutClickListener(main parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		
		
		Intent myIntent = new Intent(parent, about.class);
	
		parent.startActivity(myIntent);
		parent.overridePendingTransition(R.anim.anim1, R.anim.anim2);
		parent.database.close();
		parent.dbHelper.close();
	}

}
