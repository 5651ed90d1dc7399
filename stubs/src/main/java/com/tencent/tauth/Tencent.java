/** Stand-in for Tencent QQ Connect SDK: the link to the QQ app. The QQ app link is not part of this build, so sign-in answers cancelled and no activity result belongs to it. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken qqToken;

    private Tencent(String appId) {
        this.qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** A session exists only after a sign-in, which never completes here. */
    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }
        return 0;
    }

    /** Hands a sign-in activity result to the listener; no result comes from QQ in this build. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
