package com.sollerix.coco.utils;

import com.google.gson.Gson;

/**
 * The shared Gson under the name GsonHelper; GsonHolder keeps it.
 */
public class GsonHelper {
    public static Gson getGson() {
        return GsonHolder.getInstance();
    }
}
