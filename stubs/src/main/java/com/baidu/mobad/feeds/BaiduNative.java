/** Stand-in for Baidu mobile ad SDK: native ad requests; no ad network is part of this build, so every request answers "no ad" through onNativeFail, posted to the main thread. */
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BaiduNative {
    /** Error code of "no ad". */
    public static final int ERROR_NO_AD = 2;

    private static String appSid;
    private final String posId;
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String posId, BaiduNativeNetworkListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public void makeRequest(RequestParameters requestParameters) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeFail(ERROR_NO_AD);
            }
        });
    }

    public interface BaiduNativeNetworkListener {
        void onNativeFail(int errorCode);
    }
}
