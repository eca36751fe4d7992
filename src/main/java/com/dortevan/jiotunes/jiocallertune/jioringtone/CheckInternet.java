/*
 * Asks the system connectivity service on every call and keeps no state, so each caller sees the
 * network as it is at that moment.
 */
package com.dortevan.jiotunes.jiocallertune.jioringtone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the activities whether to load their banners: true while a network is connected or still
 * connecting, false when there is no active network.
 */
public class CheckInternet {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, so the null check must come before
        // isConnectedOrConnecting.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
