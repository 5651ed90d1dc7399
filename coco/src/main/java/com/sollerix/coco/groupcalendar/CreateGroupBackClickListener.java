package com.sollerix.coco.groupcalendar;

import android.view.View;

class CreateGroupBackClickListener implements View.OnClickListener {
    final CalendarGroupCreate activity;

    CreateGroupBackClickListener(CalendarGroupCreate activity) {
        this.activity = activity;
    }

    /**
     * The header's back button: hands the tap to the activity's confirmExit, which leaves at once
     * or asks before dropping the form.
     */
    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
