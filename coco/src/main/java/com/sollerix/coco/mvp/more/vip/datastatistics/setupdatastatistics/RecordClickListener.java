/*
 * Click handler for the title bar's right button: it asks the presenter to open the send-records
 * page, then logs an analytics click event.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class RecordClickListener implements View.OnClickListener {
    final SetupDataStatisticsActivity activity;

    RecordClickListener(SetupDataStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.showRecords();

        MobclickAgent.onEvent(activity, "660_SetupDataStatisticsActivity", "记录");
    }
}
