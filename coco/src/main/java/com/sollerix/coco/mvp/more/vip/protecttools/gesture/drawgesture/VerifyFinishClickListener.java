/*
 * Click handler that finishes the verify activity; it is attached to the title bar's back view.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import android.view.View;

class VerifyFinishClickListener implements View.OnClickListener {
    final VerifyGestureActivity activity;

    VerifyFinishClickListener(VerifyGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
