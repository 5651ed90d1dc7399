package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

/**
 * Forwards the tap to the presenter's onShareClicked and does not use the clicked view.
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
