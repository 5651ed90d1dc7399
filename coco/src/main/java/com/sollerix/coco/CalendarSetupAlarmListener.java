package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * Opens alarm setup for timed schedules; the result comes back to CalendarSetup under request
 * code 2, which shows the new default reminder.
 */
class CalendarSetupAlarmListener implements View.OnClickListener {
    final CalendarSetup setup;

    CalendarSetupAlarmListener(CalendarSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(setup, SetupDefaultAlarmActivity.class);
        intent.putExtra("is_allday", false);
        setup.startActivityForResult(intent, 2);
    }
}
