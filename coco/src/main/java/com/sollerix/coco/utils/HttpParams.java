package com.sollerix.coco.utils;

/**
 * Holder of the form pair under the name HttpParams.NameValuePair; it is the
 * utils.http.NameValuePair that NetUtils posts.
 */
public class HttpParams {

    public static class NameValuePair extends com.sollerix.coco.utils.http.NameValuePair {
        public NameValuePair(String name, String value) {
            super(name, value);
        }
    }
}
