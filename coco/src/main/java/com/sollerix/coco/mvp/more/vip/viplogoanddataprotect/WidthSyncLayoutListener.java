/*
 * Layout listener that gives the description the title's width.
 */
package com.sollerix.coco.mvp.more.vip.viplogoanddataprotect;

import android.view.ViewTreeObserver;

class WidthSyncLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VipLogoAndDataProtectActivity activity;
    final boolean[] pendingSync;

    WidthSyncLayoutListener(VipLogoAndDataProtectActivity activity, boolean[] pendingSync) {
        this.activity = activity;
        this.pendingSync = pendingSync;
    }

    @Override
    public void onGlobalLayout() {
        // A zero width means the title is not laid out yet, and the flag makes the copy happen
        // only on the first pass that has a width.
        if (activity.titleView.getWidth() > 0 && pendingSync[0]) {
            activity.descriptionView.setWidth(activity.titleView.getWidth());
            pendingSync[0] = false;
        }
    }
}
