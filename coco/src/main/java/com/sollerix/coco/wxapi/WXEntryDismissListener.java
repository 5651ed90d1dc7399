/*
 * Closes WXEntryActivity once the rate dialog, shown after a success with an unmatched
 * transaction, is dismissed.
 */
package com.sollerix.coco.wxapi;

import android.content.DialogInterface;

class WXEntryDismissListener implements android.content.DialogInterface.OnDismissListener {
    final WXEntryActivity activity;

    WXEntryDismissListener(WXEntryActivity wxentryactivity) {
        activity = wxentryactivity;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
