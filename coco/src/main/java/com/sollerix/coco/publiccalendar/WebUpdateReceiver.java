package com.sollerix.coco.publiccalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the page when a calendar is subscribed or unsubscribed or a schedule changes, so the
 * page shows the new follow state.
 */
class WebUpdateReceiver extends BroadcastReceiver {
    final WebActivity activity;

    WebUpdateReceiver(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Offline the page was never built, so there is nothing to reload.
        if (activity.hasNetwork != null && activity.hasNetwork && activity.webView != null) {
            activity.webView.reload();
        }
    }
}
