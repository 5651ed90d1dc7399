/** Stand-in for Kuaishou ad SDK (KsAdSDK): SDK entry point. No ad network is part of this build: init keeps the config and start reports success, while every load answers "no ad" (see KsLoadManager). */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static Context context;
    private static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context appContext, SdkConfig sdkConfig) {
        context = appContext;
        config = sdkConfig;
        if (sdkConfig != null && sdkConfig.getInitCallback() != null) {
            sdkConfig.getInitCallback().onSuccess();
        }
    }

    public static void start() {
        if (config != null && config.getStartCallback() != null) {
            config.getStartCallback().onSuccess();
        }
    }

    public static String getAppId() {
        return config == null ? null : config.getAppId();
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
