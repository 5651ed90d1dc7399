/*
 * Starts LoginPromoteActivity from the stored context, then hides the promotion overlay through
 * the stored activity's window and logs a login-click analytics event.
 */
package com.sollerix.coco.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class LoginPromoteClickListener implements View.OnClickListener {
    final Context context;
    final Activity activity;

    LoginPromoteClickListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, LoginPromoteActivity.class);
        context.startActivity(intent);
        PromoteDialogs.hideLoginPromote(activity);
        MobclickAgent.onEvent(context, "650_RateDialog", "点击登录");
    }
}
