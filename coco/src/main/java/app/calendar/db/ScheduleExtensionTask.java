/*
 * Fills the extension, suuid and scid columns that the version 6 upgrade step adds, working on a
 * background thread. For each schedule, LinkPrefs maps its uuid to a linked source uuid, and maps
 * that source uuid to a calendar id and to the value stored as sCalName. These become scid, suuid
 * and a JSON extension with keys sUUID, sCID and sCalName, and the schedule is then saved through
 * updateSchedule.
 */
package app.calendar.db;

import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.preferences.LinkPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class ScheduleExtensionTask extends AsyncTask<Void, Void, Void> {
    final CalendarDbHelper helper;

    ScheduleExtensionTask(CalendarDbHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    protected Void doInBackground(Void... params) {
        LinkPrefs sourceStore = new LinkPrefs(helper.context);
        CalendarScheduleStore scheduleStore = new CalendarScheduleStore(helper.context);
        for (Schedule schedule : scheduleStore.getAllSchedules()) {
            // Schedules with no link, or whose linked calendar id is 0 or less, are not touched
            // and keep the column defaults.
            if (sourceStore.hasScheduleLink(schedule.getUuid())
                    && sourceStore.getCalendarLink(sourceStore.getScheduleLink(schedule.getUuid())) > 0L) {
                schedule.setScid(sourceStore.getCalendarLink(sourceStore.getScheduleLink(schedule.getUuid())));
                schedule.setSuuid(sourceStore.getScheduleLink(schedule.getUuid()));
                JSONObject extension = new JSONObject();
                try {
                    extension.put("sUUID", sourceStore.getScheduleLink(schedule.getUuid()));
                    extension.put("sCID", sourceStore.getCalendarLink(sourceStore.getScheduleLink(schedule.getUuid())));
                    extension.put("sCalName", sourceStore.getSrcLink(sourceStore.getScheduleLink(schedule.getUuid())));
                    schedule.setExtension(extension.toString());
                    // The save is inside the try, so a JSONException skips only this schedule's
                    // write and the loop goes on.
                    scheduleStore.updateSchedule(schedule);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
