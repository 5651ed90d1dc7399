/** Stand-in for Funambol util (obfuscated "o"): error log line under a tag. */
package com.funambol.util;

public class o {

    /** Writes an error line to the Android log. */
    public static void a(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
