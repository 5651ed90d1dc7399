package com.sollerix.coco.publiccalendar;

import android.view.View;

import com.sollerix.coco.utils.NetworkUtils;

/**
 * Builds the page once the network is back; while still offline the offline panel stays.
 */
class RetryClickListener implements View.OnClickListener {
    final WebActivity activity;

    RetryClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hasNetwork = NetworkUtils.isNetworkAvailable(activity);
        if (activity.hasNetwork) {
            activity.initUrlTitles();
            activity.initWebView();
        }
    }
}
