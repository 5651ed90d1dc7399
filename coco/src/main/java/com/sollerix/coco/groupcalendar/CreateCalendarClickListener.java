package com.sollerix.coco.groupcalendar;

import android.view.View;

class CreateCalendarClickListener implements View.OnClickListener {
    final CalendarGroupCreate activity;

    CreateCalendarClickListener(CalendarGroupCreate activity) {
        this.activity = activity;
    }

    /**
     * Hands the tap to the activity's create-calendar handler.
     */
    @Override
    public void onClick(View v) {
        activity.showColorDialog();
    }
}
