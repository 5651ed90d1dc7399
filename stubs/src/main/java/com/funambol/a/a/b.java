/** Stand-in for Funambol SyncML client (Android client)'s sync trigger (obfuscated "a.a.b"): the Funambol client service that it asks is not part of this build, so both requests are accepted and do nothing. */
package com.funambol.a.a;

import android.content.Context;

public class b {
    private final Context context;

    public b(Context context) {
        this.context = context;
    }

    public void b() {
    }

    public void c() {
    }
}
