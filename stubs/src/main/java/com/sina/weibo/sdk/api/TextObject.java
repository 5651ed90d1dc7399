/** Stand-in for Sina Weibo SDK (old API): shared text. */
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
