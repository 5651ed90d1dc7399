package app.calendar.db;

import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.data.ScheduleSourceStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background job started by the version 6 upgrade step; it fills in the suuid, scid and extension
 * columns added by that step.
 */
class ScheduleExtensionTask extends AsyncTask<Void, Void, Void> {
    final CalendarDbHelper helper;

    ScheduleExtensionTask(CalendarDbHelper helper1) {
        super();
        helper = helper1;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ScheduleSourceStore sourceStore = new ScheduleSourceStore(helper.context);
        CalendarScheduleStore scheduleStore = new CalendarScheduleStore(helper.context);
        for (Schedule schedule : scheduleStore.getAllSchedules()) {
            // A schedule is updated only if it has a source and that source's calendar id is
            // positive. Schedules without one keep the column defaults.
            if (sourceStore.hasSource(schedule.getUuid())
                    && sourceStore.getSourceCalendarId(sourceStore.getSourceUuid(schedule.getUuid())) > 0L) {
                schedule.setScid(sourceStore.getSourceCalendarId(sourceStore.getSourceUuid(schedule.getUuid())));
                schedule.setSuuid(sourceStore.getSourceUuid(schedule.getUuid()));
                JSONObject extension = new JSONObject();
                try {
                    // The extension JSON repeats the suuid and scid values and adds the source
                    // calendar name, e.g. {"sUUID":..., "sCID":..., "sCalName":...}.
                    extension.put("sUUID", sourceStore.getSourceUuid(schedule.getUuid()));
                    extension.put("sCID", sourceStore.getSourceCalendarId(sourceStore.getSourceUuid(schedule.getUuid())));
                    extension.put("sCalName", sourceStore.getSourceCalendarName(sourceStore.getSourceUuid(schedule.getUuid())));
                    schedule.setExtension(extension.toString());
                    scheduleStore.updateSchedule(schedule);
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
            }
        }
        return null;
    }
}
