/*
 * Receives the time chosen in the picker opened by TimeViewClickListener. It stores hour and
 * minute on the activity for SaveClickListener to save, shows them in timeText, and enables the
 * save button the first time anything changes.
 */
package com.sollerix.coco.punchtask;

import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.view.dialog.picker.TimePicker;

class TimePickedListener implements TimePicker.TimePickerListener {
  //外部类
  final TimeViewClickListener owner;

  TimePickedListener(TimeViewClickListener listener) {
    owner = listener;
  }

  @Override
  public void onPicked(TimePicker timePicker) {
    owner.activity.hour   = timePicker.getHour();
    owner.activity.minute = timePicker.getMinute();
    String str = DateUtil.padTwoDigits(owner.activity.hour) + ":" + DateUtil.padTwoDigits(owner.activity.minute);
    owner.timeText.setText(str);

    if (!owner.activity.hasChanges) {
      owner.activity.hasChanges = true;
      owner.activity.saveButton.setEnabled(true);
      owner.activity.saveButton.setTextColor(owner.activity.getResources().getColorStateList(2131034353));
    }
  }
}
