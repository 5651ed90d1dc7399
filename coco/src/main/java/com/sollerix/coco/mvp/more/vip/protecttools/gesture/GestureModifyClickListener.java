/*
 * Change-row click handler: logs an analytics event, then opens gesture verification with code 3.
 * A successful check leads on to gesture creation.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GestureModifyClickListener implements View.OnClickListener {

    final GestureActivity activity;

    GestureModifyClickListener(final GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "681_GestureActivity", "修改手势密码");
        activity.presenter.openModifyGesture();
    }

}
