/*
 * Click handler for reset: calls resetGesture on the creating activity, then logs an analytics
 * event for that activity with a fixed label.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ResetGestureClickListener implements View.OnClickListener {
    final CreateGestureActivity activity;

    ResetGestureClickListener(CreateGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetGesture();
        MobclickAgent.onEvent(activity, "681_CreateGestureActivity", "重设");
    }
}
