/*
 * Reports whether a Wi-Fi or mobile network is connected, using the per-type NetworkInfo from
 * ConnectivityManager.
 */
package com.mivanix.wp.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks network for connectivity.
 */
public class NetworkUtil {
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // A missing NetworkInfo counts as not connected; false is returned only when neither
        // network is connected, so either one alone gives true.
        if ((networkInfo == null || !networkInfo.isConnected()) &&
                (mobNetInfo == null || !mobNetInfo.isConnected())) {
            return false;
        } else {
            return true;
        }
    }
}
