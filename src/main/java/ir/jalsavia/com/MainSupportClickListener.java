package ir.jalsavia.com;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MainSupportClickListener implements View.OnClickListener {

	final main activity;

	MainSupportClickListener(main activity) {
		this.activity = activity;
	}

	// Support is the Telegram group that the about screen links to.
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(TelegramClickListener.GROUP_LINK)));
		// The link is started before these close. This listener does not finish main, so main
		// stays up with both closed.
		activity.database.close();
		activity.dbHelper.close();
	}
}
