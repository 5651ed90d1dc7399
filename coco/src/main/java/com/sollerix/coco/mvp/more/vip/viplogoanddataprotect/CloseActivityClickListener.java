/*
 * Click handler that finishes the activity it was built with; the detail page uses it for its
 * close button.
 */
package com.sollerix.coco.mvp.more.vip.viplogoanddataprotect;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final VipLogoAndDataProtectActivity activity;

    CloseActivityClickListener(VipLogoAndDataProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
