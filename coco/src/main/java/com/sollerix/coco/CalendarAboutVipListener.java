/*
 * Opens a web page in HuodongWebView when the about screen's VIP entry is tapped, after logging an
 * analytics event; the page's landray query flag follows the account state.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.schedule.HuodongWebView;

class CalendarAboutVipListener implements View.OnClickListener {

    final CalendarAbout calendarAbout;

    CalendarAboutVipListener(CalendarAbout calendarAbout) {
        this.calendarAbout = calendarAbout;
    }

    @Override
    public void onClick(View v) {

        /* 关于界面的友盟!! */
        MobclickAgent.onEvent(calendarAbout, "690_CalendarAboutt", "我们的故事");

        // Route and share are fixed at 1, and landray is added as 1 or 0 from Account.hasLandray,
        // e.g. "...?route=1&share=1&landray=0" for an account without it.
        String url = "https://www.app.example/vip/vip.html?route=" + 1 + "&share=" + 1;
        if (Account.hasLandray(calendarAbout)) {
            url += "&landray=" + 1;
        } else {
            url += "&landray=" + 0;
        }
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(calendarAbout, HuodongWebView.class);
        calendarAbout.startActivity(intent);
    }


}
