package com.sollerix.coco.utils;

import android.content.Context;

/**
 * The network check under the name NetworkControl; NetworkHelper does the work.
 */
public class NetworkControl {
    public static boolean isNetworkAvailable(Context context) {
        return NetworkHelper.isNetworkAvailable(context);
    }

    public static String getClientInfo(Context context) {
        return NetworkHelper.getClientInfo(context);
    }
}
