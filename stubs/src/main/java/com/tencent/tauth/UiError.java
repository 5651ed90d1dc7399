/** Stand-in for Tencent QQ Connect SDK: an error answer. */
package com.tencent.tauth;

public class UiError {
    public String errorMessage;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorMessage = errorMessage;
    }
}
