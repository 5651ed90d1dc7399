/*
 * Reacts to the year wheel. In solar mode it recomputes the day range for the current month;
 * otherwise it reloads both month and day names for the new year. It then clamps the month and day
 * indices and refreshes the weekday label.
 */
package com.sollerix.coco.view.dialog.picker;

import java.util.List;

class DateTimeYearChangeListener implements OnWheelChangedListener {
    final DateTimePicker picker;
    final List longMonths;
    final List shortMonths;

    DateTimeYearChangeListener(DateTimePicker picker, List longMonths, List shortMonths) {
        this.picker = picker;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue is an index, so the year is minYear plus it: minYear 1900 and index 124 give
        // 2024.
        int nowYear = picker.minYear + newValue;
        if (picker.isSolar) {
            if (longMonths.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (shortMonths.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            } else {
                // Only February depends on the year here: 2024 gives 29 days, 2100 gives 28.
                if (((nowYear % 4 == 0) && (nowYear % 100 != 0)) || (nowYear % 400 == 0))
                    picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                else
                    picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }
        } else {
            // The month list can differ per year in this mode, so it is reloaded before the day
            // names, which read the month wheel's current index.
            picker.monthWheel.setAdapter(new ArrayWheelAdapter<String>(picker.getMonthNames(nowYear)));
            picker.dayWheel.setAdapter(new ArrayWheelAdapter<String>(picker.getDayNames(nowYear, picker.monthWheel.getCurrentItem() + 1)));
        }
        // A shorter month list for the new year can leave the old index past its end. Snapping to
        // the last item keeps it valid before the day check runs.
        if (picker.monthWheel.getCurrentItem() >= picker.monthWheel.getAdapter().getItemCount())
            picker.monthWheel.setCurrentItem(picker.monthWheel.getAdapter().getItemCount() - 1, true);
        if (picker.dayWheel.getCurrentItem() >= picker.dayWheel.getAdapter().getItemCount())
            picker.dayWheel.setCurrentItem(picker.dayWheel.getAdapter().getItemCount() - 1, true);
        picker.updateWeekLabel();
    }
}
