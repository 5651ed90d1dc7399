/*
 * Opens the in-app web view on a fixed terms page passed in the "url" extra. It matches
 * AgreementClickListener except for the page address.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.schedule.HuodongWebView;

class TermsClickListener implements View.OnClickListener {

    final CalendarAbout activity;

    TermsClickListener(CalendarAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HuodongWebView.class);
        intent.putExtra("url", "https://www.service.example/pages/userAgreement.html");
        activity.startActivity(intent);
    }
}
