/*
 * Click handler for the weekly row: it toggles frequency code "7" through the presenter, which
 * saves the resulting set to the server, then logs an analytics event.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class WeeklyClickListener implements View.OnClickListener {
    final SetupDataStatisticsActivity activity;

    WeeklyClickListener(SetupDataStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.toggleFrequency("7");

        MobclickAgent.onEvent(activity, "660_SetupDataStatisticsActivity", "每周");
    }
}
