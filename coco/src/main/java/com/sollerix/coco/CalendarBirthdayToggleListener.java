/*
 * Flips the "birthday" flag stored in the setup screen's settings, swaps the toggle's switch
 * drawable to match, and logs an analytics event naming the new state. After either branch it
 * sends "coco.action.birthday.update" with the package set to this app, so only this app's
 * receivers get it.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CalendarBirthdayToggleListener implements View.OnClickListener {
    final CalendarSetup setup;

    CalendarBirthdayToggleListener(CalendarSetup setup) {
        this.setup = setup;
    }

    /**
     * The branch is chosen from the saved flag, not from the view, and the drawable is set to the
     * value being saved.
     */
    @Override
    public void onClick(View v) {
        if (setup.settings.isShown("birthday")) {
            setup.birthdayToggle.setBackgroundResource(R.drawable.switch_off);
            setup.settings.saveFlag("birthday", false);
            MobclickAgent.onEvent(setup, "660_CalendarSetup", "显示生日图标-关");
        } else {
            setup.birthdayToggle.setBackgroundResource(R.drawable.switch_on);
            setup.settings.saveFlag("birthday", true);
            MobclickAgent.onEvent(setup, "660_CalendarSetup", "显示生日图标-开");
        }
        Intent intent = new Intent("coco.action.birthday.update");
        intent.setPackage(setup.getPackageName());
        setup.sendBroadcast(intent);
    }
}
