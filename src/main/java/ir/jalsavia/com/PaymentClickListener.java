/*
 * Opens the payment page for activity.user in whatever app handles ACTION_VIEW for the link. The
 * user value is appended directly as the query parameter.
 */
package ir.jalsavia.com;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PaymentClickListener implements View.OnClickListener {
    final sharj activity;

    PaymentClickListener(sharj activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://backend.example/content/payment.php?user="
                + activity.user));
        activity.startActivity(i);
    }

}
