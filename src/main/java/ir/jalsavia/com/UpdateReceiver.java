/*
 * Starts the service class whenever a broadcast arrives while either Wi-Fi or mobile data is
 * available.
 */
package ir.jalsavia.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        NetworkInfo mobile = cm
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Each network type is null-checked first because getNetworkInfo can return null when the
        // device lacks that type of network.
        if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {
            Intent i = new Intent(context, service.class);
            context.startService(i);
        }
    }
    }
