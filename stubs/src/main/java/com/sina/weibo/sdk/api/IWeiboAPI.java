/** Stand-in for Sina Weibo SDK (old API): the link to the Weibo app. */
package com.sina.weibo.sdk.api;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    void registerWeiboDownloadListener(IWeiboDownloadListener listener);

    boolean responseListener(Intent intent, IWeiboHandler.Response response);

    boolean sendRequest(Activity activity, BaseRequest request);
}
