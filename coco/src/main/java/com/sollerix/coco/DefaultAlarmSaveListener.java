/*
 * Save button on the default alarm screen. It logs an analytics event, resolves the chosen
 * reminder value, stores it as either the all-day or the timed default, and closes with RESULT_OK.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DefaultAlarmSaveListener implements android.view.View.OnClickListener {
  final SetupDefaultAlarmActivity activity;

  public void onClick(View view) {
    MobclickAgent.onEvent(activity, "681_SetupDefaultAlarmActivity", "\u4FDD\u5B58");
    int value;
    // -2 means the custom value is used; -1 and every other value are saved unchanged.
    if (activity.reminderValue == -2) {
      value = activity.customValue;
    } else if (activity.reminderValue == -1) {
      value = -1;
    } else {
      value = activity.reminderValue;
    }
    if (activity.allDay) {
      activity.settings.saveAlarmAllDay(value);
      // Only when okEnabled is set are the default time saved and SaveAlarmTask started; finish
      // follows without waiting for the task.
      if (activity.okEnabled) {
        activity.settings.saveDefaultTime(activity.defaultTime);
        activity.new SaveAlarmTask(activity).execute(new Void [0]);
      }
    } else {
      activity.settings.saveDefaultAdvanceAlarmTime(value);
    }
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  DefaultAlarmSaveListener(SetupDefaultAlarmActivity activity) {
    this.activity = activity;
  }
}
