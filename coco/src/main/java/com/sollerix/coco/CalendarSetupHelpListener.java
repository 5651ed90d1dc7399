/*
 * Opens a help page about schedules that gave no reminder in HuodongWebView from the setup screen,
 * then logs an analytics event under the "660_CalendarSetup" key.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.HuodongWebView;

class CalendarSetupHelpListener implements View.OnClickListener {

    final CalendarSetup setupActivity;

    CalendarSetupHelpListener(CalendarSetup setupActivity) {
        this.setupActivity = setupActivity;
    }

    @Override
    public void onClick(View arg0) {
        Intent webIntent = new Intent(setupActivity, HuodongWebView.class);
        // The address goes in the "url" extra, the key every listener here uses when opening
        // HuodongWebView.
        webIntent.putExtra("url", "https://www.app.example/coco/new_help/pages/ZRBpAs4vHwELTWFj.html");
        setupActivity.startActivity(webIntent);
        MobclickAgent.onEvent(setupActivity, "660_CalendarSetup", "日程没有收到提醒");
    }


}
