/*
 * Drives the third-party binding web page. Page starts are checked against the activity's
 * successUrl and a cancel path that end the screen. Load errors set the shared loadError flag, and
 * each link followed in the view is loaded again with freshly built headers carrying the device id
 * and the account's HTTP token.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollerix.coco.preferences.DeviceManager;
import com.sollerix.coco.utils.UrlBuilder;

class ThirdPartyWebViewClient extends WebViewClient {

    final ThirdPartyAccoutActivity thirdPartyActivity;

    ThirdPartyWebViewClient(ThirdPartyAccoutActivity thirdPartyActivity) {
        this.thirdPartyActivity = thirdPartyActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        boolean loadError = this.thirdPartyActivity.loadError;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // contains, not equals: any URL holding successUrl, e.g. with extra query parameters,
        // counts as success, and the full URL goes back with follow=false and RESULT_OK.
        if (url.contains(this.thirdPartyActivity.successUrl)) {
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("follow", false);
            this.thirdPartyActivity.setResult(Activity.RESULT_OK, intent);
            this.thirdPartyActivity.finish();
        } else if (url.contains("/mbind-cancel.do")) {
            this.thirdPartyActivity.finish();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The flag stays true until the next overridden load resets it to false.
        this.thirdPartyActivity.loadError = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The super result is ignored; returning true means this method performs the load itself
        // through loadUrl with the headers, which are also kept on the activity.
        super.shouldOverrideUrlLoading(view, url);
        this.thirdPartyActivity.headers = UrlBuilder.buildHeaders(url, new DeviceManager(this.thirdPartyActivity).getDeviceId(), this.thirdPartyActivity.account.getHttpToken());
        view.loadUrl(url, this.thirdPartyActivity.headers);
        this.thirdPartyActivity.loadError = false;
        return true;
    }


}
