package com.sollerix.coco.groupcalendar;

import android.view.View;

class JoinWayBackClickListener implements View.OnClickListener {
    final GroupJoinWayActivity activity;

    JoinWayBackClickListener(GroupJoinWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Leaves the screen as the back key does; handleBack asks first when there are edits.
        this.activity.handleBack();
    }
}
