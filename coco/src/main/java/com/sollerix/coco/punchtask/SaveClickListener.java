/*
 * Saves the task being edited in PunchTaskSetAlarmAcitvity. It copies the checked weekdays and the
 * alarm time onto taskItem and sets the sync state by operationType: 0 for a new task, 1 for an
 * edit. It then stores the task locally and schedules, updates or cancels its alarm. It syncs when
 * online and logged in, and finishes with result code 3 carrying taskId.
 */
package com.sollerix.coco.punchtask;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.punchtask.alarms.AlarmUtils;
import com.sollerix.coco.utils.NetworkHelper;

import java.util.ArrayList;

class SaveClickListener implements View.OnClickListener {
  //外部类
  final PunchTaskSetAlarmAcitvity activity;

  SaveClickListener(PunchTaskSetAlarmAcitvity acitvity) {
    activity = acitvity;
  }

  @Override
  public void onClick(View view) {
    ArrayList<Integer> days = new ArrayList<Integer>();
    // Weekdays are stored as the indexes 0 to 6 of checked boxes, e.g. boxes 0, 2 and 4 checked
    // give [0, 2, 4].
    for (int i = 0; i < 7; i++) {
      if (activity.weekdayChecked[i]) {
        days.add(i);
      }
    }
    activity.taskItem.setDay(days);

    // With the alarm off the time text is cleared to an empty string; AlarmPanelHolder later tests
    // this value with r.a before defaulting to the current time.
    if (!activity.taskItem.isOpenAlarm()) {
      activity.taskItem.setHourMin("");
    } else {
      activity.taskItem.setHourMin(DateUtil.padTwoDigits(activity.hour) + ":" + DateUtil.padTwoDigits(activity.minute));
    }

    // New tasks are marked n and stamped with the current time; edited tasks keep n if they
    // already had it and otherwise become u.
    if (activity.operationType == 0) {
      activity.taskItem.setSyncState("n");
      activity.taskItem.setCreateTime(System.currentTimeMillis());

      String event = activity.getToday() + "-" + activity.taskItem.getTitle();
      MobclickAgent.onEvent(activity, "620_punchTask", event );
      MobclickAgent.onEvent(activity, "620_punchTask", activity.taskItem.getTitle());
      MobclickAgent.onEvent(activity, "620_punchTask", "所有任务总添加");
      MobclickAgent.onEvent(activity, "620_punchTask", activity.getToday());//细分为日期
    } else if (activity.operationType == 1) {
      if (activity.taskItem.getSyncState().equals("n")) {
        activity.taskItem.setSyncState("n");
      } else {
        activity.taskItem.setSyncState("u");
      }
    }
//    数据存储到了本地
    ( new PunchTaskManager()).updateTask(activity, activity.taskItem);

    // An alarm is scheduled only when it is on: enabled for a new task, updated for an edited one.
    // An edited task whose alarm was switched off has its alarm cancelled.
    if (activity.taskItem.isOpenAlarm() && activity.operationType == 0) {

      AlarmUtils.enableAlarm(activity, AlarmUtils.buildAlarmItem(activity, Long.valueOf(activity.taskItem.getId()).intValue()));

    } else if (activity.taskItem.isOpenAlarm() && activity.operationType == 1) {

      AlarmUtils.updateAlarm(activity, AlarmUtils.buildAlarmItem(activity, Long.valueOf(activity.taskItem.getId()).intValue()));
    } else if (activity.operationType == 1) {

      AlarmUtils.cancelAlarm(activity, Long.valueOf(activity.taskItem.getId()).intValue());
    }

    // Remote sync is skipped when offline or logged out; the local save above stands either way.
    if (NetworkHelper.isNetworkAvailable(activity) && AccountHelper.isLoginEnabled(activity)) {
      PunchTaskManager.syncTasks(activity);
    }

    Toast.makeText(activity, "保存成功", Toast.LENGTH_LONG).show();

    Intent data = new Intent();
    data.putExtra("id", activity.taskId);
    // Returns result code 3 rather than RESULT_OK, with taskId under the key id.
    activity.setResult(3, data);

    activity.finish();
  }
}
