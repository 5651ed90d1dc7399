/*
 * Handles a tap on the group schedule preview's delete control: it hands the delete to the
 * activity's presenter, then logs two analytics events through MobclickAgent.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DeleteClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;

    DeleteClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.onDeleteClicked();
        MobclickAgent.onEvent(activity, "600_SchedulePreviewActivity", "删除");
        MobclickAgent.onEvent(activity, "640_SchedulePreviewActivity", "删除日程");
    }
}
