/*
 * Click listener that closes the given activity by calling its finish method, whichever view was
 * clicked.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final SupportWeActivity activity;

    CloseClickListener(SupportWeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
