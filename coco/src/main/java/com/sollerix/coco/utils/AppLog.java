package com.sollerix.coco.utils;

/**
 * Debug output under the name AppLog; LogUtils writes it.
 */
public class AppLog {
    public static void log(String msg) {
        LogUtils.print(msg);
    }
}
