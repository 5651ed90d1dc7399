/*
 * Keeps the month picker's day wheel sized to the chosen month. It gives 31 or 30 days from the
 * supplied month lists, otherwise 28 or 29 by the leap-year rule. It then clamps the day and
 * refreshes the weekday labels.
 */
package com.sollerix.coco.view.dialog.picker;

import java.util.List;

class MonthPickerMonthChangeListener implements OnWheelChangedListener {
    final MonthPicker picker;
    final List longMonths;
    final List shortMonths;

    MonthPickerMonthChangeListener(MonthPicker picker, List longMonths, List shortMonths) {
        this.picker = picker;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Index 0 is month 1.
        int nowMonth = 1 + newValue;
        if (longMonths.contains(String.valueOf(nowMonth))) {
            picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(nowMonth))) {
            picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // The year is the static MonthPicker.minYear plus the year wheel index, tested with
            // the Gregorian rule.
            if ((((picker.yearWheel.getCurrentItem() + MonthPicker.minYear) % 4 == 0) && ((picker.yearWheel.getCurrentItem() + MonthPicker.minYear) % 100 != 0)) || ((picker.yearWheel.getCurrentItem() + MonthPicker.minYear) % 400 == 0))
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        // Day 31 (index 30) followed by a move to a 30-day month would be out of range, so it
        // snaps to index 29.
        if (picker.dayWheel.getCurrentItem() >= picker.dayWheel.getAdapter().getItemCount())
            picker.dayWheel.setCurrentItem(picker.dayWheel.getAdapter().getItemCount() - 1, true);
        picker.updateWeekdayLabels();
    }
}
