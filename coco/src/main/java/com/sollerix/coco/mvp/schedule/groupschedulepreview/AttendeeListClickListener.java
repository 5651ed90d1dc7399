package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

/**
 * Forwards a tap on the participants row to the presenter's openAttendeeList and does not use
 * the clicked view.
 */
class AttendeeListClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;

    AttendeeListClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.presenter.openAttendeeList();
    }

}
