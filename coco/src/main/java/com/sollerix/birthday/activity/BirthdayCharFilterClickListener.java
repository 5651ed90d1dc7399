package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Each click flips filterBirthdayTitle, then refreshes the checks so the screen matches the flag.
 */
class BirthdayCharFilterClickListener implements View.OnClickListener {
    final ImportFilterActivity activity;

    BirthdayCharFilterClickListener(ImportFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "5'9_ImportFilterActivity", "选择或取消按包含生日字符过滤");

        activity.filterBirthdayTitle = !activity.filterBirthdayTitle;

        activity.refreshChecks();
    }
}
