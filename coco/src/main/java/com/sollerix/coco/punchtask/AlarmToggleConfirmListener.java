/*
 * Confirms switching a task's alarm off. AlarmPanelHolder opens this dialog only while the alarm
 * is on, so inverting the flag turns it off. The holder's views then switch to the off layout,
 * with the time row and the arrow hidden.
 */
package com.sollerix.coco.punchtask;

import android.content.DialogInterface;
import android.view.View;

class AlarmToggleConfirmListener implements DialogInterface.OnClickListener {
  //外部类
  final AlarmPanelHolder owner;

  AlarmToggleConfirmListener(AlarmPanelHolder holder) {
    owner = holder;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    TaskItem taskItem = owner.activity.taskItem;
    taskItem.setOpenAlarm(!taskItem.isOpenAlarm());
    owner.toggleIcon.setBackgroundResource(2131165643);
    owner.timeLayout.setVisibility(View.GONE);
    owner.arrowIcon.setVisibility(View.GONE);
    owner.offIcon.setVisibility(View.VISIBLE);
  }
}
