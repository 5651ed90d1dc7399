/** Stand-in for Sina Weibo SDK (old API): makes the link to the Weibo app. The Weibo link is not part of this build, so it answers as not installed: nothing is sent and no answer arrives. */
package com.sina.weibo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.BaseRequest;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.IWeiboDownloadListener;
import com.sina.weibo.sdk.api.IWeiboHandler;

public class WeiboSDK {

    public static IWeiboAPI createWeiboAPI(Context context, String appKey, boolean showDownloadDialog) {
        return new IWeiboAPI() {
            private IWeiboDownloadListener downloadListener;

            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return false;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return -1;
            }

            @Override
            public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
                downloadListener = listener;
            }

            @Override
            public boolean responseListener(Intent intent, IWeiboHandler.Response response) {
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                return false;
            }
        };
    }
}
