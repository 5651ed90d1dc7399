package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

/**
 * Forwards the tap to the presenter's shareSchedule and logs no analytics event.
 */
class ShareScheduleClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    ShareScheduleClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.shareSchedule();
    }

}
