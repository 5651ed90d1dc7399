/*
 * Rebuilds the QuickDatePicker's month and day wheels after the year wheel moves. It then clamps
 * both positions to the new sizes and refreshes the weekday label, calendar and time texts, in
 * that order.
 */
package com.sollerix.coco.view.dialog.picker;

import java.util.List;

/**
 * 监听“年”滚轮的滚动状态
 */
class QuickDateYearChangeListener implements OnWheelChangedListener{
    final QuickDatePicker picker;
    final List bigMonths;
    final List smallMonths;

    QuickDateYearChangeListener(QuickDatePicker picker, List bigMonths, List smallMonths){
        this.picker = picker;
        this.bigMonths = bigMonths;
        this.smallMonths = smallMonths;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Position 0 is minYear, so the year is the new position plus minYear.
        int year = newValue + QuickDatePicker.minYear;
        // With isLunar set, only the day wheel changes, and February has 29 days in a Gregorian
        // leap year and 28 otherwise; without it, both wheels are rebuilt from lunar names for the
        // new year.
        if(picker.isLunar){
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (bigMonths.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (smallMonths.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            } else {
                // 闰年
                if (((year) % 4 == 0 && (year) % 100 != 0)
                        || (year) % 400 == 0)
                    picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                else
                    picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }else{
            // The month names are rebuilt for the new year before the day names, which use the
            // current month position.
            picker.monthWheel.setAdapter(new ArrayWheelAdapter<String>(picker.getLunarMonthNames(year)));

            picker.dayWheel.setAdapter(new ArrayWheelAdapter<String>(picker.getLunarDayNames(year, picker.monthWheel.getCurrentItem() + 1)));
        }

        // The month is clamped before the day; for example, position 12 in a 12-entry list becomes
        // 11.
        if(picker.monthWheel.getCurrentItem() >= picker.monthWheel.getAdapter().getItemCount()){
            picker.monthWheel.setCurrentItem(picker.monthWheel.getAdapter().getItemCount() - 1, true);
        }
        // Moves the day to the last entry when the new list is shorter than the current position.
        if(picker.dayWheel.getCurrentItem() >= picker.dayWheel.getAdapter().getItemCount()){
            picker.dayWheel.setCurrentItem(picker.dayWheel.getAdapter().getItemCount() - 1, true);
        }

        // The refreshes run after both clamps, so they read valid month and day positions.
        picker.updateWeekdayLabel();
        picker.updateCalendar();
        picker.refreshTimeTexts();
    }
}
