package com.sollerix.coco;

import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.view.dialog.picker.TimePicker;

/**
 * Takes the picked time of day as the all-day reminder time (seconds since midnight), shows it
 * and enables the OK button; it is stored only when OK is pressed.
 */
class DefaultAlarmTimeListener implements TimePicker.TimePickerListener {
    final SetupDefaultAlarmActivity activity;

    DefaultAlarmTimeListener(SetupDefaultAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked(TimePicker picker) {
        activity.defaultTime = picker.getHour() * 3600 + picker.getMinute() * 60;
        activity.timeText.setText(DateUtil.padTwoDigits(picker.getHour()) + ":" + DateUtil.padTwoDigits(picker.getMinute()));
        activity.enableOkButton();
    }
}
