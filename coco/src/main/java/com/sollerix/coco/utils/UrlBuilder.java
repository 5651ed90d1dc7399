package com.sollerix.coco.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers by which the app's servers know the device and, when someone is logged in, the
 * account: the device (or guest) id always, the account's HTTP key when there is one.
 */
public class UrlBuilder {

    public static Map<String, String> buildHeaders(String url, String deviceId, String token) {
        Map<String, String> headers = new HashMap<>();
        if (deviceId != null && deviceId.length() > 0) {
            headers.put("X365-DeviceId", deviceId);
        }
        if (token != null && token.length() > 0) {
            headers.put("X365-Token", token);
        }
        return headers;
    }

    public static Map<String, String> buildEncryptHeaders(String url, String deviceId, String token) {
        return buildHeaders(url, deviceId, token);
    }
}
