/** Stand-in for Kuaishou ad SDK (KsAdSDK): a native ad. */
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface KsNativeAd {
    List<KsImage> getImageList();

    String getAppName();

    String getAdDescription();

    /** 1: app download, otherwise a landing page. */
    int getInteractionType();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
