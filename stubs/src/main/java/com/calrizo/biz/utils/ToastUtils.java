/** Stand-in for calrizo ad SDK: short toasts; nothing gives it a context, so none shows. */
package com.calrizo.biz.utils;

public class ToastUtils {
    public static void show(String message) {
    }
}
