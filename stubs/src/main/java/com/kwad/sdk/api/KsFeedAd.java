/** Stand-in for Kuaishou ad SDK (KsAdSDK): a template feed ad. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {
    View getFeedView(Context context);

    void setVideoSoundEnable(boolean enable);
}
