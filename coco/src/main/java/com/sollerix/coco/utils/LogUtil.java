package com.sollerix.coco.utils;

/**
 * Debug output under the name LogUtil; LogUtils writes it.
 */
public class LogUtil {
    public static void log(String msg) {
        LogUtils.print(msg);
    }

    public static void log(String tag, String msg) {
        LogUtils.logTagged(tag, msg);
    }

    public static void d(String msg) {
        LogUtils.print(msg);
    }
}
