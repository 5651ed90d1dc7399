package com.sollerix.coco.utils;

/**
 * The one-way hash under the name HashUtils; PasswordEncoder computes it.
 */
public class HashUtils {
    public static String hash(String text) {
        return PasswordEncoder.encode(text);
    }
}
