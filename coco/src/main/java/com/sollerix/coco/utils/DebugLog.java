package com.sollerix.coco.utils;

/**
 * Debug output under the name DebugLog; LogUtils writes it.
 */
public class DebugLog {
    public static void log(String msg) {
        LogUtils.print(msg);
    }
}
