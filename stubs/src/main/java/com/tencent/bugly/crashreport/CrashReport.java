/** Stand-in for Tencent Bugly crash report: a crash-report service that is not rebuilt; caught exceptions go to the Android log only. */
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {
    private static String userId;

    public static void postCatchedException(Throwable throwable) {
        Log.w("CrashReport", "caught exception (user " + userId + ")", throwable);
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
