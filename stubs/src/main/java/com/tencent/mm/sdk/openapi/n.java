/** Stand-in for old WeChat SDK (obfuscated names as the app calls them): makes the link to the WeChat app (obfuscated "n"). The WeChat link is not part of this build, so it answers as not installed and sends nothing. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class n {

    public static e a(Context context, String appId) {
        return new e() {
            @Override
            public boolean a(String id) {
                return true;
            }

            @Override
            public boolean b() {
                return false;
            }

            @Override
            public boolean c() {
                return false;
            }

            @Override
            public boolean a(j req) {
                return false;
            }

            @Override
            public void a() {
            }
        };
    }
}
