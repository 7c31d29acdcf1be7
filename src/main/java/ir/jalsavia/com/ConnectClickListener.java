/*
 * Handles the connect button on the sharj activity. When the device is online, it shows an
 * indeterminate progress dialog and starts a UssdTask. Otherwise it shows a connection-error
 * toast.
 */
package ir.jalsavia.com;

import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;

class ConnectClickListener implements View.OnClickListener {
    final sharj activity;

    ConnectClickListener(sharj activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (NetworkUtils.isOnline(activity.getApplicationContext())) {
            try {
                // The dialog is kept on activity.progressDialog so other code holding the activity
                // can reach it. If creating it throws, the error is printed and the task still
                // starts.
                activity.progressDialog = new android.app.ProgressDialog(
                        activity, android.app.ProgressDialog.THEME_HOLO_DARK);
                activity.progressDialog.setMessage("درحال اتصال به سرور");
                activity.progressDialog.setCanceledOnTouchOutside(false);
                activity.progressDialog.setIndeterminate(true);
                activity.progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            UssdTask postTask = new UssdTask(activity);

            postTask.execute(new String[0]);
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "خطا در برقراری اتصال", Toast.LENGTH_SHORT).show();
        }
    }

}
