/** Stand-in for Sina Weibo SDK (old API): a single-object message. */
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
