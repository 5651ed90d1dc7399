/*
 * Opens a bottom-anchored DateTimePicker for the schedule's end time and hides the keyboard for
 * the title field first. The picker is built from endCalendar, the schedule's calendar type and
 * its all-day flag, and each pick goes to EndTimePickedListener.
 */
package com.sollerix.coco.schedule;

import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.sollerix.coco.view.dialog.picker.DateTimePicker;

class DateTimeClickListener implements View.OnClickListener{
    final ScheduleFragment fragment;
    DateTimeClickListener(ScheduleFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.hideKeyboard(fragment.titleEdit);
        fragment.endPicker = new DateTimePicker(fragment.getActivity(),
                fragment.schedule.getCalendarType().equals("S"), fragment.schedule.isAllDayEvent(),
                fragment.endCalendar, false);
        Window window = fragment.endPicker.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131624337);
        fragment.endPicker.show();
        fragment.endPicker.setOnPickedListener(new EndTimePickedListener(this)).show();
    }
}
