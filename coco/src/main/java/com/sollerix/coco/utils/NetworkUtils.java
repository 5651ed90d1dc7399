package com.sollerix.coco.utils;

import android.content.Context;

/**
 * The network checks under the name that part of the code uses; NetworkHelper does the work.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkHelper.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkHelper.isConnected(context);
    }

    public static String getUserAgent(Context context) {
        return NetworkHelper.getUserAgent(context);
    }
}
