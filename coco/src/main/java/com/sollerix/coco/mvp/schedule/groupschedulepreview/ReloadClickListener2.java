package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

/**
 * Forwards the tap to onReloadClicked, which is a separate entry point from RefreshClickListener's
 * onRefreshClicked.
 */
class ReloadClickListener2 implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;

    ReloadClickListener2(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.openLocation();
    }

}
