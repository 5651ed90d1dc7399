package com.sollerix.coco.groupcalendar;

import android.view.View;

class JoinWayBackClickListener implements View.OnClickListener {
    final GroupJoinWayActivity activity;

    JoinWayBackClickListener(GroupJoinWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Despite its name, this only calls onBack.
        this.activity.handleBack();
    }
}
