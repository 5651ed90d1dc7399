/*
 * Handles a tap on the calendar row: the presenter opens the calendar, and an analytics event is
 * then logged under its own event id.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CalendarClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;

    CalendarClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.openCalendar();
        MobclickAgent.onEvent(activity, "695_GroupSchedulePreviewActivity", "所属日历");
    }

}
