package com.sollerix.coco.utils.http;

/**
 * The form pair under the name RequestParam; it is the NameValuePair that NetUtils posts.
 */
public class RequestParam extends NameValuePair {
    public RequestParam(String name, String value) {
        super(name, value);
    }
}
