/*
 * Forwards taps on the gesture row to the activity's presenter and then logs an analytics event;
 * activity.presenter is read at click time, after onCreate sets it.
 */
package com.sollerix.coco.mvp.more.vip.protecttools;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GestureClickListener implements View.OnClickListener {
    final ProtectToolsActivity activity;

    GestureClickListener(ProtectToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.onGestureClick();
        MobclickAgent.onEvent(activity, "681_ProtectToolsActivity", "手势");
    }
}
