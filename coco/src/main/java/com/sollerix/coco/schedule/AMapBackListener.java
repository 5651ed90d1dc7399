/*
 * Back-button handler for the navigation map screen: logs an analytics event against the activity,
 * then finishes it, closing the screen.
 */
package com.sollerix.coco.schedule;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AMapBackListener implements View.OnClickListener {
    final AMapNavigationActivity activity;
    AMapBackListener(AMapNavigationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "ScheduleAMapActivity", "点击返回");
        activity.finish();
    }
}
