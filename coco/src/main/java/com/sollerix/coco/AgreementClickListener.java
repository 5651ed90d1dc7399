/*
 * Opens the in-app web view on a fixed user-agreement page, passed in the "url" extra. Each tap
 * starts a new activity from CalendarAbout.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.schedule.HuodongWebView;

class AgreementClickListener implements View.OnClickListener {

    final CalendarAbout activity;

    AgreementClickListener(CalendarAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HuodongWebView.class);
        intent.putExtra("url", "https://www.service.example/pages/userAgreement1.html");
        activity.startActivity(intent);
    }
}
