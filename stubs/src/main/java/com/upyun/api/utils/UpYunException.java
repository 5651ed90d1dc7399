/** Stand-in for UpYun form upload API: an upload error with its code. */
package com.upyun.api.utils;

public class UpYunException extends Exception {
    public final int code;

    public UpYunException(int code, String message) {
        super(message);
        this.code = code;
    }
}
