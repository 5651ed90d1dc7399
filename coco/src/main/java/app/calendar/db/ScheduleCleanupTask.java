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

    ScheduleCleanupTask(CalendarDbHelper helper1) {
        super();
        helper = helper1;
    }

    @Override
    protected Void doInBackground(Void... params) {
        CalendarScheduleStore calendarscheduletore = new CalendarScheduleStore(helper.context);
        List<Long> ids = new ArrayList<Long>();
        for (CalendarData calendardata : calendarscheduletore.getPublicCalendars()) {
            if (!calendardata.isLocalOnly()) {
                // An id found by both queries is added twice, because the list keeps duplicates.
                ids.add(Long.valueOf(calendardata.getCalendarId()));
            }
        }
        for (CalendarData calendardata : calendarscheduletore.getPrivateCalendars()) {
            if (!calendardata.isLocalOnly()) {
                ids.add(Long.valueOf(calendardata.getCalendarId()));
            }
        }
        calendarscheduletore.deleteCalendars(ids);
        return null;
    }
}
