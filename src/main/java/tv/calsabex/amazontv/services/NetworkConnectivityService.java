/*
 * Reports whether the device currently has usable internet, reading the system ConnectivityManager
 * obtained once at construction.
 */
package tv.calsabex.amazontv.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import javax.inject.Inject;

public class NetworkConnectivityService {

    private final ConnectivityManager connectivityManager;

    @Inject
    public NetworkConnectivityService(final Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @SuppressLint("ObsoleteSdkInt")
    public boolean isNetworkAvailable() {
        // On API 23 and up, the active network must declare internet capability and be validated
        // by the system, so a connected network without working internet reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Network network = connectivityManager.getActiveNetwork();
            final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);

            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                // No active network yields no capabilities.
                return false;
            }
        } else {
            // Older devices only check that an active network exists and is connected.
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
    }
}
