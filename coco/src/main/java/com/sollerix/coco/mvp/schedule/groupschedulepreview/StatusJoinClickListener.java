package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

/**
 * Forwards the tap to the presenter's joinActivity and logs no analytics event.
 */
class StatusJoinClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    StatusJoinClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.joinActivity();
    }
}
