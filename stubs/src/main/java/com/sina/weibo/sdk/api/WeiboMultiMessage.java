/** Stand-in for Sina Weibo SDK (old API): a message of text and image. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
