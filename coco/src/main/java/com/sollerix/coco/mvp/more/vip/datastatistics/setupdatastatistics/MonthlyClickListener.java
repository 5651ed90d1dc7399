/*
 * Click handler for the monthly row: it toggles frequency code "30" through the presenter, which
 * saves the new set to the server, then logs an analytics event.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class MonthlyClickListener implements View.OnClickListener {
    final SetupDataStatisticsActivity activity;

    MonthlyClickListener(SetupDataStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.toggleFrequency("30");

        MobclickAgent.onEvent(activity, "660_SetupDataStatisticsActivity", "每月");
    }
}
