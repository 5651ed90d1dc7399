package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Each click flips filterLunarReminder, then refreshes the checks so the screen matches the flag.
 */
class LunarFilterClickListener implements View.OnClickListener {
    final ImportFilterActivity activity;

    LunarFilterClickListener(ImportFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "5'9_ImportFilterActivity", "选择或取消按农历提醒过滤");

        activity.filterLunarReminder = !activity.filterLunarReminder;

        activity.refreshChecks();
    }
}
