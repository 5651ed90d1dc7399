/*
 * Lazily builds one shared Gson with double-checked locking; the constructor only fills the
 * volatile static field, and the GsonHolder object itself is discarded.
 */
package com.sollerix.coco.utils;

import com.google.gson.Gson;

public class GsonHolder {
    private static volatile Gson gson;

    private GsonHolder() {
        gson = new Gson();
    }

    public static Gson getInstance() {
        if (gson == null) {
            synchronized (GsonHolder.class) {
                if (gson == null) {
                    new GsonHolder();
                }
            }
        }
        return gson;
    }
}
