/*
 * Click handler for the no-send row: toggling code "0" makes the presenter replace any chosen
 * frequencies with "0" alone before saving, and an analytics event is logged.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class NoSendClickListener implements View.OnClickListener {

    final SetupDataStatisticsActivity activity;

    NoSendClickListener(SetupDataStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.toggleFrequency("0");

        MobclickAgent.onEvent(activity, "660_SetupDataStatisticsActivity", "不发送");
    }
}
