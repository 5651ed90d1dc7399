/*
 * Handles the edit tap by passing it to the presenter's editSchedule and afterwards logging the
 * edit analytics event with this activity as context.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class EditClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;

    EditClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.editSchedule();
        MobclickAgent.onEvent(activity, "600_GroupSchedulePreviewActivity", "编辑");
    }

}
