/*
 * Opens a fixed user-agreement page in HuodongWebView and passes its address as the url extra. The
 * intent is built from context and started from the activity.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollerix.coco.schedule.HuodongWebView;

class UserAgreementClickListener implements View.OnClickListener {
    final LoginPromoteActivity activity;
    final Context context;

    UserAgreementClickListener(LoginPromoteActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, HuodongWebView.class);
        intent.putExtra("url", "https://www.calendar.example/pages/userAgreement.html");
        // Started from the activity, so the page opens in the activity's task.
        activity.startActivity(intent);
    }
}
