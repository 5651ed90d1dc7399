package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;

    ReloadClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tapping the reload area shown by showError(String) asks the presenter to load the schedule
        // again.
        activity.presenter.reload();
    }
}
