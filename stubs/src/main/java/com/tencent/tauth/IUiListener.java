/** Stand-in for Tencent QQ Connect SDK: result callbacks of sign-in and share. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
