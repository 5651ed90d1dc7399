/*
 * Wheel listener on a DatePicker's month wheel. It rebuilds the day wheel for the newly selected
 * month, keeps the selected day within the new length and refreshes the weekday labels. In lunar
 * mode the day count comes from the two month lists and a leap-year test; otherwise the picker
 * builds the day names itself.
 */
package com.sollerix.coco.view.dialog.picker;

import java.util.List;

class DatePickerMonthChangeListener implements OnWheelChangedListener {
    final DatePicker picker;
    /**
     * Month numbers are looked up as decimal strings, so these lists only match entries such as
     * "2" or "11", not Integer values.
     */
    final List longMonths;
    final List shortMonths;

    DatePickerMonthChangeListener(DatePicker picker, List longMonths, List shortMonths) {
        this.picker = picker;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheel indices are zero-based, so index 1 becomes month 2.
        int month_num = newValue + 1;
        if (picker.lunar) {
            if (longMonths.contains(String.valueOf(month_num))) {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (shortMonths.contains(String.valueOf(month_num))) {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            } else if (((picker.yearWheel.getCurrentItem() + DatePicker.minYear) % 4 == 0 && (picker.yearWheel
                    .getCurrentItem() + DatePicker.minYear) % 100 != 0)
                    || (picker.yearWheel.getCurrentItem() + DatePicker.minYear) % 400 == 0) {
                // Reached for months in neither list when the selected year (wheel index plus
                // minYear) is divisible by 4 but not 100, or by 400: 2000 gets 29 days, 1900 falls
                // to 28.
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }
        } else {
            // Outside lunar mode, the day labels come from buildDayNames for the selected year and
            // this month number.
            picker.dayWheel.setAdapter(new ArrayWheelAdapter<String>(picker.buildDayNames(
                    picker.yearWheel.getCurrentItem() + DatePicker.minYear,
                    month_num)));
        }
        // The new adapter may be shorter than the old one. If day index 30 was selected and the
        // month now has 30 entries, the wheel scrolls, animated, to index 29.
        if (picker.dayWheel.getCurrentItem() >= picker.dayWheel.getAdapter().getItemCount())
            picker.dayWheel.setCurrentItem(picker.dayWheel.getAdapter().getItemCount() - 1, true);
        picker.updateWeekdayLabels();
    }
}
