/** Stand-in for Tencent QQ Connect SDK: answers QQ's request for shared content. No QQ request reaches this build, so there is no one to answer and every send reports an error. */
package com.tencent.connect.dataprovider;

import android.content.Context;

public class CallbackManager {
    /** Error code: the activity was not started by QQ. */
    public static final int ERROR_NOT_CALLED_FROM_QQ = -1;

    public CallbackManager(Context context) {
    }

    /** Sends text and an image file to QQ; returns 0 on success, else an error code. */
    public int sendTextAndImagePath(String text, String imagePath) {
        return ERROR_NOT_CALLED_FROM_QQ;
    }
}
