package com.sollerix.coco.view.dialog.picker;

import java.util.List;

class MonthPickerYearChangeListener implements OnWheelChangedListener {
    final MonthPicker picker;
    final List longMonths;
    final List shortMonths;

    MonthPickerYearChangeListener(MonthPicker picker, List longMonths, List shortMonths) {
        this.picker = picker;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // The wheel index is an offset from the static minYear.
        int nowYear = MonthPicker.minYear + newValue;
        if (longMonths.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
            picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
            picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // Only a month in neither list reaches this point, and then the year alone decides:
            // 2000 gives 29 days, 1900 gives 28.
            if (((nowYear % 4 == 0) && (nowYear % 100 != 0)) || (nowYear % 400 == 0))
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        // The month adapter is not replaced here, so this only guards a stale index. The day clamp
        // then trims, for example, index 28 to 27 when leaving a leap-year February.
        if (picker.monthWheel.getCurrentItem() >= picker.monthWheel.getAdapter().getItemCount())
            picker.monthWheel.setCurrentItem(picker.monthWheel.getAdapter().getItemCount() - 1, true);
        if (picker.dayWheel.getCurrentItem() >= picker.dayWheel.getAdapter().getItemCount())
            picker.dayWheel.setCurrentItem(picker.dayWheel.getAdapter().getItemCount() - 1, true);
        picker.updateWeekdayLabels();
    }
}
