/*
 * Click handler for the forgot-gesture button: opens password validation from the verify activity,
 * then logs an analytics event for that screen.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class VerifyForgetClickListener implements View.OnClickListener {
    final VerifyGestureActivity activity;

    VerifyForgetClickListener(VerifyGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPasswordValidation();
        MobclickAgent.onEvent(activity, "681_VerifyGestureActivity", "忘记手势密码");
    }
}
