/*
 * Shows the upgrade prompt for the screen's latestUpdate only when hasUpdate is set. Otherwise the
 * click does nothing and logs nothing.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.utils.UpdateUtils;

// prompt for upgrade on click if update available
class CalendarVersionClickListener implements View.OnClickListener {
    final CalendarAbout about;

    CalendarVersionClickListener(CalendarAbout about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        if (about.hasUpdate) {
            UpdateUtils.promptUpgrade(about, about.latestUpdate);
            MobclickAgent.onEvent(about, "600_CalendarAboutt", "版本更新");
        }
    }
}
