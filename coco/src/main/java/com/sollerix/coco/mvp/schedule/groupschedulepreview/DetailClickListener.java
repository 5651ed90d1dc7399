package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

/**
 * Forwards the tap to the presenter's shareSchedule and logs no analytics event.
 */
class DetailClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    DetailClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.shareSchedule();
    }

}
