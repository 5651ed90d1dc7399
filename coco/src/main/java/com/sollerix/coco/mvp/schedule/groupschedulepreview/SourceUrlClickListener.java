package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

/**
 * Forwards a tap on the location row to the presenter's openSourceUrl, which opens the cached
 * source URL.
 */
class SourceUrlClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;

    SourceUrlClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.openSourceUrl();
    }

}
