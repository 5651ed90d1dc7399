/** Stand-in for Funambol util (obfuscated "a_2"): an appender that writes to the Android log under a tag. */
package com.funambol.util;

public class a_2 {
    private final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    /** Writes one line at the given android.util.Log priority. */
    public void a(int priority, String message) {
        android.util.Log.println(priority, tag, message);
    }
}
