/*
 * Opens the help page in the in-app HuodongWebView on click, passing its address in the url extra,
 * then records a help event with the analytics agent under the about-screen event id.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.HuodongWebView;

// open help-web page on click
class CalendarHelpClickListener implements View.OnClickListener {
    final CalendarAbout about;

    CalendarHelpClickListener(CalendarAbout about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(about, HuodongWebView.class);
        intent.putExtra("url", "https://www.service.example/coco/new_help/new_help.html");
        about.startActivity(intent);
        MobclickAgent.onEvent(about, "600_CalendarAboutt", "帮助");
    }
}
