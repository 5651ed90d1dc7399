/*
 * Logs an analytics event, then starts LoginActivity for a result. The result returns to the
 * promote activity under request code 103.
 */
package com.sollerix.coco.view;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.LoginActivity;

class OtherLoginClickListener implements View.OnClickListener {
    final LoginPromoteActivity activity;

    OtherLoginClickListener(LoginPromoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "670_LoginPromoteActivity", "其他方式登录");

        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 103);
    }
}
