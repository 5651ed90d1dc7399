package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

/**
 * Forwards the tap to the presenter's joinActivity and logs no analytics event.
 */
class ShowMenuClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    ShowMenuClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.joinActivity();
    }
}
