/*
 * Opens a TimePicker preset to the activity's current hour and minute when its view is clicked;
 * the chosen time comes back through TimePickedListener, which writes it to the activity and to
 * timeText.
 */
package com.sollerix.coco.punchtask;

import android.view.View;
import android.widget.TextView;

import com.sollerix.coco.view.dialog.picker.TimePicker;

class TimeViewClickListener implements View.OnClickListener {
  //外部类
  final PunchTaskSetAlarmAcitvity activity;
  final TextView timeText;//点击事件为时间选择面板

  TimeViewClickListener(PunchTaskSetAlarmAcitvity acitvity, TextView textView) {
    activity = acitvity;
    timeText = textView;
  }

  @Override
  public void onClick(View view) {
    new TimePicker(activity, activity.hour, activity.minute).setListener(new TimePickedListener(this)).show();
  }
}
