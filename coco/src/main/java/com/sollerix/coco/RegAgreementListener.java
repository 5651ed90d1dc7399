/*
 * Opens the user agreement page in HuodongWebView, passing its address as the "url" extra.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollerix.coco.schedule.HuodongWebView;

/**
 * 注册/登录 阅读《用户协议》点击
 */
class RegAgreementListener implements View.OnClickListener {
    final RegActivity activity;
    final Context context;

    RegAgreementListener(RegActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The intent is built with the given context, but RegActivity starts it.
        Intent intent = new Intent(context, HuodongWebView.class);
        intent.putExtra("url", "https://www.calendar-app.example/pages/userAgreement1.html");
        this.activity.startActivity(intent);
    }
}
