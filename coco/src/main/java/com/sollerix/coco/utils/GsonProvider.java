package com.sollerix.coco.utils;

import com.google.gson.Gson;

/**
 * The shared Gson under the name GsonProvider; GsonHolder keeps it.
 */
public class GsonProvider {
    public static Gson gson() {
        return GsonHolder.getInstance();
    }
}
