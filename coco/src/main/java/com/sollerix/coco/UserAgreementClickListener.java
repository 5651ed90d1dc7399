/*
 * Click listener on the login screen that opens HuodongWebView with a fixed agreement page address
 * in the "url" extra.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollerix.coco.schedule.HuodongWebView;

class UserAgreementClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final Context context;

    UserAgreementClickListener(LoginActivity _activity, Context _context) {
        this.activity = _activity;
        this.context = _context;
    }

    @Override
    public void onClick(View view) {
        // The intent is built with the passed context but started by the login activity.
        Intent intent = new Intent(context, HuodongWebView.class);
        intent.putExtra("url", "https://www.calendar-site.example/pages/userAgreement1.html");
        activity.startActivity(intent);
    }
}
