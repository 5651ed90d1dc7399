package com.sollerix.coco.utils;

import android.content.Context;

/**
 * The network check under the name NetworkChecker; NetworkHelper does the work.
 */
public class NetworkChecker {
    public static boolean isNetworkAvailable(Context context) {
        return NetworkHelper.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkHelper.isNetworkAvailable(context);
    }
}
