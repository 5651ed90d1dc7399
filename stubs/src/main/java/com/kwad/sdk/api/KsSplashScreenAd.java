/** Stand-in for Kuaishou ad SDK (KsAdSDK): a splash ad. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsSplashScreenAd {
    boolean isAdEnable();

    View getView(Context context, SplashScreenAdInteractionListener listener);

    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onAdShowError(int code, String extra);

        void onSkippedAd();
    }
}
