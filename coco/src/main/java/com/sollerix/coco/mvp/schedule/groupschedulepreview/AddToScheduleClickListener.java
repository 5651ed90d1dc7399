/*
 * Handles a tap on the add-to-schedule button by asking the presenter to join the schedule, then
 * records two analytics events, each under its own event id, for that single tap.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AddToScheduleClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    AddToScheduleClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.joinSchedule();
        MobclickAgent.onEvent(activity, "600_GroupSchedulePreviewActivity", "添加到个人日程");
        MobclickAgent.onEvent(activity, "640_GroupSchedulePreviewActivity", "我要参加");
    }

}
