package com.sollerix.coco.groupcalendar;

import android.view.View;

class CreateGroupBackClickListener implements View.OnClickListener {
    final CalendarGroupCreate activity;

    CreateGroupBackClickListener(CalendarGroupCreate activity) {
        this.activity = activity;
    }

    /**
     * Hands the tap to the activity's create-group handler.
     */
    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
