/*
 * onReceive reads the active network and logs one debug line saying whether it is connected; it
 * changes no state.
 */
package eu.mitara.kult.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import timber.log.Timber;

/**
 * Told by the system when connectivity changes; it logs whether the device is online.
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        // With no ConnectivityManager or no active network, the log says false.
        NetworkInfo activeNetwork = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        Timber.d("Network available: %s", activeNetwork != null && activeNetwork.isConnected());
    }
}
