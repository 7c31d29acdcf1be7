/*
 * Validates the registration form before contacting the server. Both the username and password
 * fields must be non-empty and the device must be online; only then is a RegisterTask started.
 * Each failed check shows its own toast and sends nothing.
 */
package ir.jalsavia.com;

import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;

class RegisterClickListener implements View.OnClickListener {

    final register activity;

    RegisterClickListener(register activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Only an empty field is rejected, so a single space still counts as filled in.
        if ((activity.usernameInput.getText().toString().length() != 0)
                && (activity.passwordInput.getText().toString().length() != 0)) {

            if (NetworkUtils.isOnline(
                    activity.getApplicationContext())) {
                RegisterTask postTask = new RegisterTask(activity);

                // A new task is created on every click, because an AsyncTask instance can run only
                // once.
                postTask.execute(new String[0]);
            } else {
                Toast.makeText(
                        activity.getApplicationContext(),
                        "خطا در برقراری اتصال", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(
                    activity.getApplicationContext(),
                    "لطفا تمامی موارد را تکمیل نمایید.",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
