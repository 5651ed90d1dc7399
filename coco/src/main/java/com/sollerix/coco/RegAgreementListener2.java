/*
 * Opens HuodongWebView on the fixed user-agreement page. The intent is built with the stored
 * context but started from the registration activity, which is not finished and stays beneath the
 * page.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollerix.coco.schedule.HuodongWebView;

class RegAgreementListener2 implements View.OnClickListener {
    final RegActivity activity;
    final Context context;

    RegAgreementListener2(RegActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, HuodongWebView.class);
        intent.putExtra("url", "https://www.calendar.example/pages/userAgreement.html");
        activity.startActivity(intent);
    }
}
