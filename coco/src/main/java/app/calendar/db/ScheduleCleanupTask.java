/*
 * Ids from both lists go into one list, and a single deleteCalendars call removes them. A calendar
 * returned by both queries is listed twice. The work runs in doInBackground after execute returns,
 * so the deletion does not hold up the upgrade.
 */
package app.calendar.db;

import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Background job started by the version 7 upgrade step; it deletes every non-local calendar of
 * both calendar queries (public and private) with its schedules.
 */
class ScheduleCleanupTask extends AsyncTask<Void, Void, Void> {
    final CalendarDbHelper helper;

    ScheduleCleanupTask(CalendarDbHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    protected Void doInBackground(Void... params) {
        CalendarScheduleStore calendarStore = new CalendarScheduleStore(helper.context);
        List<Long> ids = new ArrayList<Long>();
        // Local-only calendars are left out, so they and their schedules survive.
        for (CalendarData calendarData : calendarStore.getPublicCalendars()) {
            if (!calendarData.isLocalOnly()) {
                ids.add(Long.valueOf(calendarData.getCalendarId()));
            }
        }
        for (CalendarData calendarData : calendarStore.getPrivateCalendars()) {
            if (!calendarData.isLocalOnly()) {
                ids.add(Long.valueOf(calendarData.getCalendarId()));
            }
        }
        calendarStore.deleteCalendars(ids);
        return null;
    }
}
