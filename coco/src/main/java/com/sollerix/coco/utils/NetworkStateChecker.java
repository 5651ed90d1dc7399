package com.sollerix.coco.utils;

import android.content.Context;

/**
 * The network check under the name NetworkStateChecker; NetworkHelper does the work.
 */
public class NetworkStateChecker {
    public static boolean isAvailable(Context context) {
        return NetworkHelper.isNetworkAvailable(context);
    }
}
