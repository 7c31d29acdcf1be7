/*
 * Closes the sharj activity's dialog d and then starts a fresh ChargeFetchTask with no arguments.
 */
package ir.jalsavia.com;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final sharj activity;

    CancelClickListener(sharj activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.d.cancel();
        ChargeFetchTask postTask = new ChargeFetchTask(activity);
        postTask.execute(new String[0]);
    }

}
