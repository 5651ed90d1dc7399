/** Stand-in for old WeChat SDK (obfuscated names as the app calls them): the link to the WeChat app (obfuscated "e"): a(String) registers, b() installed, c() API supported, a(j) sends, a() detaches. */
package com.tencent.mm.sdk.openapi;

public interface e {
    boolean a(String appId);

    boolean b();

    boolean c();

    boolean a(j req);

    void a();
}
