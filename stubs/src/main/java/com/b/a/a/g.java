/** Stand-in for the app-store SDK entry that InstallReceiver calls (obfuscated com.b.a.a.g) once that store is installed: the store's service is not part of this build, so nothing is sent to it. */
package com.b.a.a;

import android.content.Context;

public class g {
    public static void a(Context context, String packageName, boolean flag) {
    }
}
