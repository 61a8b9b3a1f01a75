/*
 * Reads the active network from ConnectivityManager and maps it to a NetworkType. isOnline is true
 * only for mobile or Wi-Fi.
 */
package com.lornebex.reddit.dash.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils
{
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the switch gets 525138, which matches neither case, so the result
        // is NONE.
        switch (info != null ? info.getType() : 525138) {
            case ConnectivityManager.TYPE_MOBILE: return NetworkType.MOBILE;
            case ConnectivityManager.TYPE_WIFI: return NetworkType.WIFI;
            default: return NetworkType.NONE;
        }
    }

    public static boolean isOnline(Context context) {
        return getNetworkType(context) != NetworkType.NONE;
    }
}
