package com.sollerix.coco;

import android.widget.AdapterView;

import com.sollerix.coco.view.dialog.picker.CustomAlarmDialog;

/**
 * Saves a custom alarm time and marks it as preset or custom.
 */
class SetupAlarmCustomListener implements CustomAlarmDialog.CustomAlarmListener {
    final AlarmItemClickListener host;
    final AdapterView adapterView;

    SetupAlarmCustomListener(AlarmItemClickListener host, AdapterView adapterView) {
        this.host = host;
        this.adapterView = adapterView;
    }

    @Override
    public void onAlarmChanged(int minutes) {
        host.activity.selectedAlarm = minutes;
        // Minutes that match a listed value count as that preset; any other value is stored as -2,
        // meaning custom.
        if (host.activity.alarmValues.contains(host.activity.selectedAlarm)) {
            host.activity.alarmPreset = host.activity.selectedAlarm;
        } else {
            host.activity.alarmPreset = -2;
        }
        host.activity.refreshTitle();
        host.activity.refreshList();
        ((SetupDefaultAlarmActivity.AlarmAdapter)adapterView.getAdapter()).notifyDataSetChanged();
    }
}
