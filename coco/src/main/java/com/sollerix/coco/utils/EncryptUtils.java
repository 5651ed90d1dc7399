package com.sollerix.coco.utils;

import java.util.Map;

/**
 * The servers' request headers under the name EncryptUtils; UrlBuilder builds them.
 */
public class EncryptUtils {

    public static Map<String, String> createHeaders(String url, String deviceId, String token) {
        return UrlBuilder.buildHeaders(url, deviceId, token);
    }

    public static Map<String, String> buildHeaders(String url, String deviceId, String token) {
        return UrlBuilder.buildHeaders(url, deviceId, token);
    }
}
