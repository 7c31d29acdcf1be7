package ir.jalsavia.com;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TelegramClickListener implements View.OnClickListener {
	final about activity;

	TelegramClickListener(about activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View arg0) {

		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://telegram.me/joinchat/ExampleGroupInvite"));
		activity.startActivity(browserIntent);

	}
}
