/*
 * Rebuilds the day wheel whenever the month wheel moves, so the selectable days match the chosen
 * month and year. It then clamps the day selection and refreshes the weekday label.
 */
package com.sollerix.coco.view.dialog.picker;

import java.util.List;

class DateTimeMonthChangeListener implements OnWheelChangedListener {
    final DateTimePicker picker;
    final List longMonths;
    final List shortMonths;

    DateTimeMonthChangeListener(DateTimePicker picker, List longMonths, List shortMonths) {
        this.picker = picker;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheel indices are zero-based, so index 0 is month 1.
        int nowMonth = 1 + newValue;
        if (picker.isSolar) {
            // The month lists hold numbers as strings, so the int is converted before lookup; a
            // month in neither list falls through to the February rule.
            if (longMonths.contains(String.valueOf(nowMonth))) {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (shortMonths.contains(String.valueOf(nowMonth))) {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            } else {
                // Gregorian leap-year rule on minYear plus the year wheel index: 2024 gives 29
                // days, 1900 gives 28, 2000 gives 29.
                if ((((picker.yearWheel.getCurrentItem() + picker.minYear) % 4 == 0) && ((picker.yearWheel.getCurrentItem() + picker.minYear) % 100 != 0)) || ((picker.yearWheel.getCurrentItem() + picker.minYear) % 400 == 0))
                    picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                else
                    picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }
        } else {
            // In the non-solar mode the day labels come from the picker for this year and month
            // instead of a numeric range.
            picker.dayWheel.setAdapter(new ArrayWheelAdapter<String>(picker.getDayNames(picker.yearWheel.getCurrentItem() + picker.minYear, nowMonth)));
        }
        // Day 31 kept after moving to a 30-day month would sit past the end, so it snaps to the
        // last day.
        if (picker.dayWheel.getCurrentItem() >= picker.dayWheel.getAdapter().getItemCount())
            picker.dayWheel.setCurrentItem(picker.dayWheel.getAdapter().getItemCount() - 1, true);
        picker.updateWeekLabel();
    }
}
