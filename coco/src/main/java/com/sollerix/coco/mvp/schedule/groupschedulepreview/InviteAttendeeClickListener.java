package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

/**
 * Forwards the tap to the presenter's inviteAttendee and keeps no state of its own.
 */
class InviteAttendeeClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    InviteAttendeeClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.inviteAttendee();
    }

}
