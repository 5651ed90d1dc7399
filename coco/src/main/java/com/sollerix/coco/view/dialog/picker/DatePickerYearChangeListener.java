/*
 * Wheel listener on a DatePicker's year wheel. It rebuilds the day wheel for the newly selected
 * year, and outside lunar mode the month wheel too. It then pulls both selections back within
 * their new lengths and refreshes the weekday labels.
 */
package com.sollerix.coco.view.dialog.picker;

import java.util.List;

class DatePickerYearChangeListener implements OnWheelChangedListener {
    final DatePicker picker;
    final List longMonths;
    final List shortMonths;

    DatePickerYearChangeListener(DatePicker picker, List longMonths, List shortMonths) {
        this.picker = picker;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // The wheel index is an offset from minYear, so index 0 is minYear itself.
        int year_num = newValue + DatePicker.minYear;
        if (picker.lunar) {
            // In lunar mode the month wheel is left as is; only the day count for the current
            // month is chosen: 31 or 30 from the lists, else 29 or 28 by the leap rule.
            if (longMonths
                    .contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (shortMonths.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            } else if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }

        } else {
            // Outside lunar mode the month names depend on the year, so the month adapter is
            // replaced before day names are built for the currently selected month index.
            picker.monthWheel.setAdapter(new ArrayWheelAdapter<String>(picker.buildMonthNames(year_num)));
            picker.dayWheel.setAdapter(new ArrayWheelAdapter<String>(picker.buildDayNames(
                    year_num, picker.monthWheel.getCurrentItem() + 1)));

        }
        // Either wheel may now have a shorter adapter. An index past the end is animated back to
        // the last entry; for example, index 12 on a 12-entry list becomes 11.
        if (picker.monthWheel.getCurrentItem() >= picker.monthWheel.getAdapter().getItemCount())
            picker.monthWheel.setCurrentItem(picker.monthWheel.getAdapter().getItemCount() - 1, true);
        if (picker.dayWheel.getCurrentItem() >= picker.dayWheel.getAdapter().getItemCount())
            picker.dayWheel.setCurrentItem(picker.dayWheel.getAdapter().getItemCount() - 1, true);
        picker.updateWeekdayLabels();
    }
}
