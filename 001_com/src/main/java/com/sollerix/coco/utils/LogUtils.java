package com.sollerix.coco.utils;

public class LogUtils {

    /**
     * Writes to standard output with the "CocoA: " prefix.
     */
    public static void print(String msg) {
        System.out.println("CocoA: " + msg);
    }

    /**
     * This method and logDetailed do nothing, so their messages are dropped.
     */
    public static void logTagged(String tag, String msg) {
    }

    public static void logDetailed(String tag, String msg, String detail) {
    }

}
