/** Stand-in for Kuaishou ad SDK (KsAdSDK): result of init/start. */
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
