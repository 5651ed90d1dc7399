/** Stand-in for Sina Weibo SDK (old API): share one object. */
package com.sina.weibo.sdk.api;

public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;
}
