/** Stand-in for old WeChat SDK (obfuscated names as the app calls them): shared text. */
package com.tencent.mm.sdk.openapi;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
