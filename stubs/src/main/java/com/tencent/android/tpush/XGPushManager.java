/** Stand-in for Tencent XG push: registration with the push service. The push service is not part of this build, so nothing registers and no result arrives. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static void registerPush(Context context) {
    }

    public static void registerPush(Context context, String account) {
    }

    public static void setTag(Context context, String tag) {
    }
}
