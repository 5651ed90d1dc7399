package com.sollerix.coco.utils.http;

/**
 * The form pair under the name NameValue; it is the NameValuePair that NetUtils posts.
 */
public class NameValue extends NameValuePair {
    public NameValue(String name, String value) {
        super(name, value);
    }
}
