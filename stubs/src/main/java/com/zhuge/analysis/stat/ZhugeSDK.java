/** Stand-in for Zhuge analytics SDK: an analytics service that is not rebuilt; tracked events are recorded nowhere. */
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String eventName) {
    }

    public void track(Context context, String eventName, JSONObject properties) {
    }

    public void track(Context context, String eventName, Map<String, ?> properties) {
    }
}
