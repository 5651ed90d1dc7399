/*
 * Flips the "TRAFFIC" flag in the setup screen's settings, sets the toggle's drawable to the new
 * state and logs the matching analytics event. The saved flag, not the view, decides the branch.
 * Either way it ends with a "com.coco.action.tool" broadcast that has no package set.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CalendarTrafficToggleListener implements View.OnClickListener {
    final CalendarSetup setup;

    CalendarTrafficToggleListener(CalendarSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        if (setup.settings.isShown("TRAFFIC")) {
            setup.trafficToggle.setBackgroundResource(R.drawable.switch_off);
            setup.settings.saveFlag("TRAFFIC", false);
            MobclickAgent.onEvent(setup, "610_CalendarSetup", "显示限行-关");
        } else {
            setup.trafficToggle.setBackgroundResource(R.drawable.switch_on);
            setup.settings.saveFlag("TRAFFIC", true);
            MobclickAgent.onEvent(setup, "610_CalendarSetup", "显示限行-开");
        }
        setup.sendBroadcast(new Intent("com.coco.action.tool"));
    }
}
