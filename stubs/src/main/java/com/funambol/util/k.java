/** Stand-in for Funambol util Log (obfuscated "k"): the sync log, written through the appender set with a(m). */
package com.funambol.util;

public class k {
    private static m appender;
    private static int level = 1;

    /** Sets the appender the log writes to. */
    public static void a(m log) {
        appender = log;
    }

    /** Sets the log level; -1 switches logging off. */
    public static void a(int newLevel) {
        level = newLevel;
    }

    /** Writes an info line for the tag. */
    public static void c(String tag, String message) {
        if (appender != null && level >= 0) {
            appender.a(android.util.Log.INFO, "[" + tag + "] " + message);
        }
    }
}
