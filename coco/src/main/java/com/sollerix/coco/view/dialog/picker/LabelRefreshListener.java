/*
 * For wheels whose change can also shift the weekday: updates the QuickDatePicker's weekday label,
 * then its calendar, then its time texts.
 */
package com.sollerix.coco.view.dialog.picker;

/**
 * 滚轮变化后刷新标签
 */
class LabelRefreshListener implements OnWheelChangedListener{
    final QuickDatePicker picker;

    LabelRefreshListener(QuickDatePicker picker){
        this.picker = picker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateWeekdayLabel();
        picker.updateCalendar();
        picker.refreshTimeTexts();
    }
}
