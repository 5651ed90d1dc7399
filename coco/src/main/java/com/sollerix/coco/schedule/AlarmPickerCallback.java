/*
 * Receives the value confirmed in the custom alarm picker opened by AlarmItemClickListener. It
 * logs an analytics event and adds the value to the activity's alarms list if it is not already
 * there. It then re-sorts the list, notifies the list adapter and refreshes the activity's alarm
 * display.
 */
package com.sollerix.coco.schedule;

import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.view.dialog.picker.CustomAlarmDialog;

class AlarmPickerCallback implements CustomAlarmDialog.CustomAlarmListener {
    final AlarmItemClickListener outer;
    final AdapterView listView;

    AlarmPickerCallback(AlarmItemClickListener outer, AdapterView listView) {
        this.outer = outer;
        this.listView = listView;
    }

    @Override
    public void onAlarmChanged(int alarm) {
        MobclickAgent.onEvent(outer.activity,"650_ScheduleAlarmActivity","自定义picker_确定");
        if (!outer.activity.alarms.contains(alarm))
            outer.activity.alarms.add(alarm);
        outer.activity.alarmLabelManager.sortMinutes(outer.activity.alarms);
        ((ScheduleAlarmActivity.AlarmAdapter)listView.getAdapter()).notifyDataSetChanged();
        outer .activity.refreshAlarmList();
    }
}
