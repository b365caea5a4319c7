/*
 * Reports connectivity from the system connectivity service and combines it with an app-level flag
 * that callers set; isNetworkReady needs both to be true.
 */
package com.welroto.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welroto.NabiApplication;

public class NetUtils {

    /**
     * Starts false, so isNetworkReady returns false until setNetworkEnabled(true) is called.
     */
    private static boolean networkEnabled;

    public static boolean isNetworkAvailable(){
        Context context = NabiApplication.getInstance().getApplicationContext();
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (systemService != null) {
            ConnectivityManager manager = (ConnectivityManager) systemService;
            NetworkInfo netInfo = manager.getActiveNetworkInfo();
            return (netInfo == null || !netInfo.isConnected()) ? false : true;
        }
        // If the connectivity service is unavailable, the network is assumed to be available, so
        // readiness then depends only on the flag.
        return true;
    }

    public static void setNetworkEnabled(boolean networkEnabled) {
        NetUtils.networkEnabled = networkEnabled;
    }

    public static boolean isNetworkReady() {
        return networkEnabled && isNetworkAvailable();
    }
}
