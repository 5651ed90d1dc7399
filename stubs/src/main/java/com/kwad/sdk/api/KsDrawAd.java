/** Stand-in for Kuaishou ad SDK (KsAdSDK): a draw (immersive) video ad. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsDrawAd {
    View getDrawView(Context context);
}
