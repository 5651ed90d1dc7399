/** Stand-in for old WeChat SDK (obfuscated names as the app calls them): the share request (obfuscated "j"): a_3 transaction, b message, c scene (0 chat, 1 timeline). */
package com.tencent.mm.sdk.openapi;

public class j {
    public String a_3;
    public WXMediaMessage b;
    public int c;
}
