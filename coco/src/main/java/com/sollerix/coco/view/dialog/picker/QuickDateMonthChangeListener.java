/*
 * Resizes the QuickDatePicker's day wheel when its month wheel moves. It then clamps the day
 * position to the new range and refreshes the weekday label, calendar and time texts, in that
 * order.
 */
package com.sollerix.coco.view.dialog.picker;

import java.util.List;

/**
 * 监听“月”滚轮的滚动状态
 */
class QuickDateMonthChangeListener implements OnWheelChangedListener{
    final QuickDatePicker picker;
    final List bigMonths;
    final List smallMonths;

    QuickDateMonthChangeListener(QuickDatePicker picker, List bigMonths, List smallMonths){
        this.picker = picker;
        this.bigMonths = bigMonths;
        this.smallMonths = smallMonths;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheel positions are 0-based, so position 1 means month 2.
        int month = newValue + 1;
        // With isLunar set, the day count follows Gregorian month lengths; otherwise the day wheel
        // gets the lunar day names for the chosen month position.
        if(picker.isLunar){
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (bigMonths.contains(String.valueOf(month))) {
                // Months in the first list get 31 days and those in the second get 30; February is
                // the only month left to the leap-year test.
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (smallMonths.contains(String.valueOf(month))) {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            } else {
                // 闰年
                if (((QuickDatePicker.minYear + picker.yearWheel.getCurrentItem()) % 4 == 0 && (QuickDatePicker.minYear + picker.yearWheel.getCurrentItem()) % 100 != 0)
                        || (QuickDatePicker.minYear + picker.yearWheel.getCurrentItem()) % 400 == 0)
                    picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                else
                    picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }else{
            picker.dayWheel.setAdapter(new ArrayWheelAdapter<String>(picker.getLunarDayNames(
                    QuickDatePicker.minYear + picker.yearWheel.getCurrentItem(),
                    month
            )));
        }

        // Keeps the day inside the new range; for example, position 30 (the 31st) in a 30-day
        // month moves to 29, its last index.
        if(picker.dayWheel.getCurrentItem() >= picker.dayWheel.getAdapter().getItemCount()){
            picker.dayWheel.setCurrentItem(picker.dayWheel.getAdapter().getItemCount() - 1, true);
        }
        // The refreshes come after the clamp, so they read a valid day.
        picker.updateWeekdayLabel();
        picker.updateCalendar();
        picker.refreshTimeTexts();
    }
}
