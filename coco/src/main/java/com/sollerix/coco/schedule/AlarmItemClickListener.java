/*
 * Handles taps in ScheduleAlarmActivity's alarm list by editing the activity's shared alarms list,
 * then re-sorting it and refreshing the views. A selected row toggles off by removing its values.
 * An unselected row acts by its kind: custom opens a picker whose result arrives later in
 * AlarmPickerCallback, preset adds its values, and the no-alarm row clears everything. Each tap
 * also enables saving and logs an analytics event labelled by the row's position.
 */
package com.sollerix.coco.schedule;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.view.dialog.picker.CustomAlarmDialog;

class AlarmItemClickListener implements AdapterView.OnItemClickListener {
    final ScheduleAlarmActivity activity;

    AlarmItemClickListener(ScheduleAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        this.activity.enableSave();
        ScheduleAlarmActivity.AlarmAdapter.AlarmItem alarmItem = (ScheduleAlarmActivity.AlarmAdapter.AlarmItem)adapter.getItemAtPosition(position);
        // Removing all of the row's values deselects it, whatever its kind.
        if (alarmItem.selected)
            activity.alarms.removeAll(alarmItem.alarmList);
        else
        switch (alarmItem.kind) {
            // custom alarm picker
            case -2:
                // The picker is seeded with the row's first stored value, or 0 when the row has
                // none yet.
                int nCustomAlarm = 0;
                if (alarmItem.alarmList.size() > 0)
                    nCustomAlarm = alarmItem.alarmList.get(0);
                new CustomAlarmDialog(activity, nCustomAlarm, activity.schedule)
                        .setOnAlarmChangeListener(new AlarmPickerCallback(this, adapter)).show();
                break;
            // preset alarm
            case -3:
                // Adds only values not already present, so repeated taps create no duplicates.
                for (Integer i : alarmItem.alarmList)
                    if (!activity.alarms.contains(i))
                        activity.alarms.add(i);
                break;
            // no alarm
            case -1:
                activity.alarms.clear();
                break;
        }
        // This sort and refresh run before any custom picker is confirmed. AlarmPickerCallback
        // repeats them after adding the picked value.
        activity.alarmLabelManager.sortMinutes(activity.alarms);
        ((ScheduleAlarmActivity.AlarmAdapter)adapter.getAdapter()).notifyDataSetChanged();
        activity.refreshAlarmList();
        // The event label is this prefix plus a fixed suffix for positions 0 to 8, then "_click".
        // A position outside 0 to 8 keeps only the prefix.
        String alarmListPos = "个人日程_";
        switch (position)
        {
            case 0:
                alarmListPos += "不提醒";
                break;
            case 1:
                alarmListPos += "正点";
                break;
            case 2:
                alarmListPos += "5分钟前";
                break;
            case 3:
                alarmListPos += "10分钟前";
                break;
            case 4:
                alarmListPos += "30分钟前";
                break;
            case 5:
                alarmListPos += "1小时前";
                break;
            case 6:
                alarmListPos += "1天前";
                break;
            case 7:
                alarmListPos += "3天前";
                break;
            case 8:
                alarmListPos += "自定义";
                break;
        }
        MobclickAgent.onEvent(activity,"650_ScheduleAlarmActivity",alarmListPos+"_click");
    }
}
