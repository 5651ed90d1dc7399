/*
 * Tap handler that returns the schedule list to today through ScheduleList.backToToday.
 */
package com.sollerix.coco;

import android.view.View;

class ScheduleListClickListener implements View.OnClickListener {

    final ScheduleList list;

    ScheduleListClickListener(ScheduleList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        list.backToToday();
    }
}
