/** Stand-in for Sina Weibo SDK (old API): told when the user declines to download the Weibo app. */
package com.sina.weibo.sdk.api;

public interface IWeiboDownloadListener {
    void onCancel();
}
