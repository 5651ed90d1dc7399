package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

/**
 * Forwards a tap on the activity entry button to the presenter's joinActivity and does nothing
 * else.
 */
class ActivityEntryClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    ActivityEntryClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.joinActivity();
    }
}
