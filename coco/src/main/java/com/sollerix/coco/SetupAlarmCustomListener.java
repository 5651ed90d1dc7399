/*
 * Applies a custom reminder length in minutes from the dialog to the alarm setup activity. It then
 * refreshes the default text, reloads the choices and redraws the list through its adapter.
 */
package com.sollerix.coco;

import android.widget.AdapterView;

import com.sollerix.coco.view.dialog.picker.CustomAlarmDialog;

class SetupAlarmCustomListener implements CustomAlarmDialog.CustomAlarmListener {
    final AlarmItemClickListener host;
    final AdapterView adapterView;

    SetupAlarmCustomListener(AlarmItemClickListener host, AdapterView adapterView) {
        this.host = host;
        this.adapterView = adapterView;
    }

    @Override
    public void onAlarmChanged(int minutes) {
        host.activity.customValue = minutes;
        // A value already among the preset choices becomes the reminder directly. For example, 15
        // present in valueList gives reminderValue 15, while 17 absent from it gives -2.
        if (host.activity.valueList.contains(host.activity.customValue)) {
            host.activity.reminderValue = host.activity.customValue;
        } else {
            host.activity.reminderValue = -2;
        }
        host.activity.updateDefaultText();
        // Choices are reloaded before notifyDataSetChanged, so the list redraws from the new data.
        host.activity.loadChoices();
        ((SetupDefaultAlarmActivity.AlarmAdapter)adapterView.getAdapter()).notifyDataSetChanged();
    }
}
