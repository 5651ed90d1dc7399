/*
 * Flips the "HUANGLI" flag in the setup screen's settings, sets the toggle's drawable to the new
 * state and logs the matching analytics event. The saved flag, not the view, decides the branch.
 * Either way it ends with a "com.coco.action.tool" broadcast that has no package set.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CalendarHuangliToggleListener implements View.OnClickListener {
    final CalendarSetup setup;

    CalendarHuangliToggleListener(CalendarSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        if (setup.settings.isShown("HUANGLI")) {
            setup.huangliToggle.setBackgroundResource(R.drawable.switch_off);
            setup.settings.saveFlag("HUANGLI", false);
            MobclickAgent.onEvent(setup, "610_CalendarSetup", "显示黄历-关");
        } else {
            setup.huangliToggle.setBackgroundResource(R.drawable.switch_on);
            setup.settings.saveFlag("HUANGLI", true);
            MobclickAgent.onEvent(setup, "610_CalendarSetup", "显示黄历-开");
        }
        setup.sendBroadcast(new Intent("com.coco.action.tool"));
    }
}
