/*
 * Click listener on CalendarSetup that records a MobclickAgent event for the tap and then starts
 * the CalendarSetupAlarmRings activity.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CalendarSetupAlarmClickListener implements View.OnClickListener {
    final CalendarSetup setup;

    CalendarSetupAlarmClickListener(final CalendarSetup activity) {
        this.setup = activity;
    }

    @Override
    public void onClick(final View view) {
        MobclickAgent.onEvent(setup, "600_CalendarSetup", "提醒铃声");
        Intent i = new Intent(setup, CalendarSetupAlarmRings.class);
        setup.startActivity(i);
    }
}
