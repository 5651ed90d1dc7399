/*
 * Validates the settings form and, only when every check passes, persists it and closes the
 * activity. Each failed check shows a toast and returns before anything is written. On success it
 * clears calendar -3, saves the preferences and the isDelete flag, stores the reminder switch,
 * saves the choices, syncs, schedules reminders and broadcasts the new start time before finish().
 */
package com.sollerix.calslq.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.prefs.SettingsStore;
import app.reminder.ReminderManager;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.R;

class SaveSettingsClickListener implements View.OnClickListener {
    SaveSettingsClickListener(SLQSearchActivity container) {
        this.activity = container;
    }

    @Override
    public void onClick(View v) {
        // Length is checked before parsing, so empty values and values longer than two characters
        // never reach Integer.parseInt; for example "100" fails here, before the range test.
        if (this.activity.cycleDays.trim().length() == 0) {
            Toast.makeText(this.activity, R.string.alert_cycle_period_is_null_setting, Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.cycleDays.trim().length() > 2) {
            Toast.makeText(activity, R.string.error_cycle_period_setting, Toast.LENGTH_SHORT).show();
            return;
        }
        int cycleDays = Integer.parseInt(activity.cycleDays.trim());
        // Accepted cycle lengths run from 20 to 40 inclusive; for example 19 or 41 shows the error
        // toast.
        if (cycleDays < 20 || cycleDays > 40) {
            Toast.makeText(activity, R.string.error_cycle_period_setting, Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.starCycleDays.trim().length() == 0) {
            Toast.makeText(activity, R.string.alert_period_cycle_days_is_null_setting, Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.starCycleDays.trim().length() > 2) {
            Toast.makeText(activity, R.string.error_period_cycle_days_setting, Toast.LENGTH_SHORT).show();
            return;
        }
        int starCycleDays = Integer.parseInt(activity.starCycleDays.trim());
        // Period length must lie between 3 and 10 inclusive.
        if (starCycleDays < 3 || starCycleDays > 10) {
            Toast.makeText(activity, R.string.error_period_cycle_days_setting, Toast.LENGTH_SHORT).show();
            return;
        }
        // The last-period check reads the displayed text, which DateSetListener fills when a date
        // is accepted.
        if (activity.lastPeriodText.getText().toString().trim().length() == 0) {
            Toast.makeText(activity, R.string.alert_last_period_is_null_setting, Toast.LENGTH_SHORT).show();
            return;
        }
        // Old schedules in calendar -3, where SafePeriodSyncTask inserts, are removed before
        // saveAndSync runs.
        new CalendarScheduleStore(activity).clearSchedulesOfCalendar(-3L);
        activity.savePreferences(cycleDays, starCycleDays,
                activity.lastPeriodCalendar.getTimeInMillis());
        if (activity.cycleStore != null) {
            activity.cycleStore.setShowInCalendar(activity.dirty);
        }

        android.content.SharedPreferences cyclePreferences =
                activity.getSharedPreferences("slq_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = cyclePreferences.edit();
        // SlqMonthActivity.loadSettings treats any isDelete value other than "1" as saved settings
        // to read, so "0" makes it use the stored lengths and date.
        preferencesEditor.putString("isDelete", "0");
        preferencesEditor.commit();

        SettingsStore settings = new SettingsStore(activity);
        settings.setEnabled(activity.remindEnabled);
        activity.saveCycleChoices();
        activity.saveAndSync();
        new ReminderManager().scheduleInBackground(activity);
        Intent intent = new Intent();
        intent.setAction("com.coco.action.slq.change");
        // SlqMonthActivity's DateChangeReceiver listens for this action and moves its pager to
        // startTime.
        intent.putExtra("startTime", activity.lastPeriodCalendar.getTimeInMillis());
        activity.sendBroadcast(intent);
        activity.finish();
    }

    final SLQSearchActivity activity;
}
