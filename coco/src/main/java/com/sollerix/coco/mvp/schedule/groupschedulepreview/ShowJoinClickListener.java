package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

/**
 * Forwards the tap to the presenter's onShowJoinClicked and does nothing else.
 */
class ShowJoinClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    ShowJoinClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.joinActivity();
    }
}
