/** Stand-in for Umeng common (ufp): log. */
package com.umeng.common.ufp;

public class Log {

    public static void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void e(String tag, String message, Exception e) {
        android.util.Log.e(tag, message, e);
    }
}
