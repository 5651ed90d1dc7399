/*
 * After confirmation, deletes the activity's current task from storage, cancels its alarm, syncs,
 * returns RESULT_OK and finishes, then logs an analytics event built from today's date and the
 * task title.
 */
package com.sollerix.coco.punchtask;

import android.app.Activity;
import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.punchtask.alarms.AlarmUtils;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
  //外部类
  final DeleteClickListener owner;

  DeleteConfirmListener(DeleteClickListener listener) {
    owner = listener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    PunchTaskManager.deleteTask(owner.activity, owner.activity.taskItem.getId());

    // The alarm key is the task id narrowed to int, the same key SaveClickListener uses to enable,
    // update or cancel it.
    AlarmUtils.cancelAlarm(owner.activity, Long.valueOf(owner.activity.taskItem.getId()).intValue());

    PunchTaskManager.syncTasks(owner.activity);
    owner.activity.setResult(Activity.RESULT_OK);
    owner.activity.finish();
    String event = owner.activity.getToday() + "-" + owner.activity.taskItem.getTitle();
    MobclickAgent.onEvent(owner.activity, "620_punchTask", event);
  }
}
