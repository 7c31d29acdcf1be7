/*
 * Closes the rules dialog when its button is pressed, acting on the dialog passed in rather than
 * on the stored listener.
 */
package ir.jalsavia.com;

import android.content.DialogInterface;

class RulesDialogClickListener implements DialogInterface.OnClickListener {

	final MainRulesClickListener listener;

	RulesDialogClickListener(MainRulesClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
