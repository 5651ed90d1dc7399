/*
 * Click handler that finishes the gesture-creating activity it was given.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import android.view.View;

class CreateGestureCancelListener implements View.OnClickListener {
    final CreateGestureActivity activity;

    CreateGestureCancelListener(CreateGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
