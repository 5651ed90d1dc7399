package com.sollerix.coco.groupcalendar;

import android.view.View;

class JoinWayRefreshClickListener implements View.OnClickListener {
    final GroupJoinWayActivity activity;

    JoinWayRefreshClickListener(GroupJoinWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Despite its name, this only calls onBack.
        this.activity.handleBack();
    }
}
