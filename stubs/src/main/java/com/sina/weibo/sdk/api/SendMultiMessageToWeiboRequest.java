/** Stand-in for Sina Weibo SDK (old API): share a multi-object message. */
package com.sina.weibo.sdk.api;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
