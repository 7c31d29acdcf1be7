/*
 * Opens GROUP_LINK from the about activity with an ACTION_VIEW intent, letting the system pick an
 * installed app that handles the link.
 */
package ir.jalsavia.com;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TelegramClickListener implements View.OnClickListener {
	static final String GROUP_LINK = "https://telegram.me/joinchat/ExampleGroupInvite";
	final about activity;

	TelegramClickListener(about activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View arg0) {

		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(GROUP_LINK));
		activity.startActivity(browserIntent);

	}
}
