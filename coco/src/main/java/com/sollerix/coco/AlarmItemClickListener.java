/*
 * Handles a tap on one row of the alarm choice list. It logs an analytics event that differs for
 * all-day and timed mode, then enables the OK button. A row whose value is -2 opens the custom
 * alarm dialog; any other row toggles the activity's reminderValue. Every branch then reloads the
 * choices and default text and redraws the adapter.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.view.dialog.picker.CustomAlarmDialog;

class AlarmItemClickListener implements AdapterView.OnItemClickListener {
    final SetupDefaultAlarmActivity activity;

    AlarmItemClickListener(SetupDefaultAlarmActivity setupDefaultAlarmActivity) {
        this.activity = setupDefaultAlarmActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    	if(activity.allDay){
			MobclickAgent.onEvent(activity, "600_ScheduleAlertSetup", "全天item点击"); 
		}else{
			MobclickAgent.onEvent(activity, "600_ScheduleAlertSetup", "非全天item点击"); 
		}
    	activity.enableOkButton();
        SetupDefaultAlarmActivity.AlarmItem alarmItem = (SetupDefaultAlarmActivity.AlarmItem) adapterView.getItemAtPosition(position);
        // -2 marks the custom alarm entry
        if (alarmItem.value.intValue() == -2) {
        	// In this branch the dialog always starts from -2, the custom entry's own value.
        	int reminder = alarmItem.value;
            CustomAlarmDialog customAlarmDialog = new CustomAlarmDialog(activity, reminder, activity.allDay);
			SetupAlarmCustomListener listener = new SetupAlarmCustomListener(this, adapterView);
			customAlarmDialog.setOnAlarmChangeListener(listener).show();
        } else if((alarmItem.value.intValue() == activity.reminderValue)){
        	activity.reminderValue = -1;
        }else{
        	activity.reminderValue = alarmItem.value;
        }
        // This runs in all three branches, including straight after the custom dialog is shown
        // rather than when it closes.
        activity.loadChoices();
		activity.updateDefaultText();
        ((SetupDefaultAlarmActivity.AlarmAdapter) adapterView.getAdapter()).notifyDataSetChanged();
    }
}
