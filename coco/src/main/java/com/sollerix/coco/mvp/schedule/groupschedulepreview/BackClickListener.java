/*
 * Handles the back tap by letting the presenter deal with closing first, and only then records the
 * back analytics event against this activity.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class BackClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    BackClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.onCloseClicked();
        MobclickAgent.onEvent(activity, "600_GroupSchedulePreviewActivity", "返回");
    }

}
