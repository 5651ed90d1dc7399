/*
 * Sends taps on the title-bar back button to the presenter, which closes the page through the
 * view.
 */
package com.sollerix.coco.mvp.more.vip.protecttools;

import android.view.View;

class ProtectToolsBackListener implements View.OnClickListener {
    final ProtectToolsActivity activity;

    ProtectToolsBackListener(ProtectToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.onBackClick();
    }
}
