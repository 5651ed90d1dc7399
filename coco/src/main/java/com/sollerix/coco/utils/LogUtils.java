/*
 * print and the one-argument log write the message to standard output after the prefix "CocoA: ".
 * The two-argument log and logError pass on to logTagged, while the three-argument log and
 * logMethod pass on to logDetailed.
 */
package com.sollerix.coco.utils;

public class LogUtils {

    public static void print(String msg) {
        System.out.println("CocoA: " + msg);
    }

    public static void logTagged(String tag, String msg) {
    }

    public static void logDetailed(String tag, String msg, String detail) {
    }

    public static void log(String msg) {
        print(msg);
    }

    public static void log(String tag, String msg) {
        logTagged(tag, msg);
    }

    public static void log(String tag, String msg, String detail) {
        logDetailed(tag, msg, detail);
    }

    public static void logMethod(String tag, String msg, String detail) {
        logDetailed(tag, msg, detail);
    }

    public static void logError(String tag, String msg) {
        logTagged(tag, msg);
    }

}
