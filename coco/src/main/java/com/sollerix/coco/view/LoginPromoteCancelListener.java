/*
 * Closes the login promotion overlay for the given activity, then records a cancel event under the
 * analytics event id the login button also uses.
 */
package com.sollerix.coco.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class LoginPromoteCancelListener implements View.OnClickListener {
    final Activity activity;
    final Context context;

    LoginPromoteCancelListener(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        PromoteDialogs.hideLoginPromote(activity);
        MobclickAgent.onEvent(context, "650_RateDialog", "取消");
    }
}
