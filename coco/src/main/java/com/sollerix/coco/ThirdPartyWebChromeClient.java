/*
 * Passes each page load progress change from the WebView to the activity's updateProgress, handing
 * on newProgress unchanged.
 */
package com.sollerix.coco;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ThirdPartyWebChromeClient extends WebChromeClient {

    final ThirdPartyAccoutActivity thirdPartyActivity;

    ThirdPartyWebChromeClient(ThirdPartyAccoutActivity thirdPartyActivity) {
        this.thirdPartyActivity = thirdPartyActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.thirdPartyActivity.updateProgress(newProgress);
    }
}
