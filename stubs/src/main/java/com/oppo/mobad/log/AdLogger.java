/** Stand-in for OPPO mobad ad SDK: its log. */
package com.oppo.mobad.log;

import android.util.Log;

public class AdLogger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }
}
