/*
 * On a tap, hides the keyboard over titleEdit and opens a DateTimePicker at the bottom of the
 * screen, seeded with the schedule's start time. The picker is kept in fragment.startPicker, and
 * StartTimePickedListener handles its pick.
 */
package com.sollerix.coco.schedule;

import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.sollerix.coco.view.dialog.picker.DateTimePicker;

import java.util.Calendar;

class StartTimeClickListener implements View.OnClickListener {
    final ScheduleFragment fragment;
    StartTimeClickListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard(fragment.titleEdit);
        // The picker gets its own Calendar built from the start's millisecond value, not the
        // schedule's Date object.
        Calendar calendarstarttime = Calendar.getInstance();
        calendarstarttime.setTimeInMillis(fragment.schedule.getStartTime().getTime());
        // The second and third arguments come from whether the schedule's calendar type equals "S"
        // and from its all-day flag.
        fragment.startPicker = new DateTimePicker(
                fragment.getActivity(),
                fragment.schedule.getCalendarType().equals("S"),
                fragment.schedule.isAllDayEvent(),
                calendarstarttime,
                true);
        Window window = fragment.startPicker.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131624337);
        fragment.startPicker.show();
        // The pick listener is attached after the first show(); setOnPickedListener returns a
        // picker, which is then shown.
        DateTimePicker picker = fragment.startPicker.setOnPickedListener(
                new StartTimePickedListener(this));
        picker.show();
    }
}
