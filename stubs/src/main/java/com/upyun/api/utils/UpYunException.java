/** Stand-in for UpYun form upload API: an upload error. */
package com.upyun.api.utils;

public class UpYunException extends Exception {
    public UpYunException(int code, String message) {
        super(message);
    }
}
