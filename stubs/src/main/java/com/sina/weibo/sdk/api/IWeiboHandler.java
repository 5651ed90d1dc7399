/** Stand-in for Sina Weibo SDK (old API): receives the Weibo app's answers. */
package com.sina.weibo.sdk.api;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
