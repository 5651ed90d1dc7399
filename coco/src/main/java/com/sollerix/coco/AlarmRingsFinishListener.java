package com.sollerix.coco;

import android.view.View;

class AlarmRingsFinishListener implements View.OnClickListener {
    final CalendarSetupAlarmRings activity;

    AlarmRingsFinishListener(CalendarSetupAlarmRings calendarSetupAlarmRings) {
        this.activity = calendarSetupAlarmRings;
    }

    @Override
    public void onClick(View view) {
        // Closes the ringtone screen without any further handling.
        this.activity.finish();
    }
}
