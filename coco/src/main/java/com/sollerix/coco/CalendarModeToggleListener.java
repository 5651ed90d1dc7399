/*
 * Each click flips CalendarSetup's first-day setting between its two values, saves it and then
 * reapplies the matching style.
 */
package com.sollerix.coco;

import android.view.View;

/**
 * 日历模式切换点击
 */
class CalendarModeToggleListener implements View.OnClickListener {
    final CalendarSetup activity;

    CalendarModeToggleListener(CalendarSetup activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Subtracting from 1 maps 0 to 1 and 1 to 0, so two clicks return to the starting mode.
        int newMode = 1 - activity.getFirstDay();
        activity.saveFirstDay(newMode);
        activity.applyFirstDayStyle();
    }
}
