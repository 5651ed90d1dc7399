/*
 * Refreshes server-backed calendars in the local store on a background thread, queued by the
 * version 5 upgrade step. doInBackground collects the ids of active calendars that are neither
 * primary nor local-only, and fetchCalendars posts them with the screen size and parses the reply.
 * Each returned calendar for which r.a returns false on its title is written back through
 * updateCalendar.
 */
package app.calendar.db;

import android.os.AsyncTask;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class CalendarSyncTask extends AsyncTask<Void, Void, Void> {
    final CalendarDbHelper helper;

    CalendarSyncTask(CalendarDbHelper helper) {
        super();
        this.helper = helper;
    }

    private List<CalendarData> fetchCalendars(String s) {
        ArrayList<CalendarData> calendars = new ArrayList<CalendarData>();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        // The ids go as a single JSON array string: ids 12 and 40 give "[12,40]". When no calendar
        // qualifies, "[]" is still sent.
        params.add(new NameValuePair("calendarIdList", s));
        params.add(new NameValuePair("w", CocoApp.screenWidth + ""));
        params.add(new NameValuePair("h", CocoApp.screenHeight + ""));
        s = NetUtils.request(helper.context, "https://api.example/coco/getCalendarWithExtendByIDs.do", params);
        LogUtils.log("The fetch calendar response = " + s);
        // The parameter s now holds the response. A null or empty response returns the empty list.
        // A JSONException keeps the calendars parsed before the bad entry, and entries for which
        // parseCalendar returns null are skipped.
        if (s != null && !s.equals("")) {
            try {
                JSONArray calendarArray = new JSONArray(s);
                int i = calendarArray.length();
                for (int j = 0; j < i; j++) {
                    CalendarData calendarData = CalendarData.parseCalendar(calendarArray.getJSONObject(j).toString());
                    if (calendarData != null) {
                        calendars.add(calendarData);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return calendars;
    }

    @Override
    protected Void doInBackground(Void... params) {
        CalendarScheduleStore calendarStore = new CalendarScheduleStore(helper.context);
        List<CalendarData> calendars = calendarStore.getActiveCalendars();
        JSONArray calendarIds = new JSONArray();
        for (CalendarData calendarData : calendars) {
            if (!calendarData.isPrimary() && !calendarData.isLocalOnly()) {
                calendarIds.put(calendarData.getCalendarId());
            }
        }
        for (CalendarData calendarData : fetchCalendars(calendarIds.toString())) {
            if (!r.a(calendarData.getTitle())) {
                calendarStore.updateCalendar(calendarData);
            }
        }
        return null;
    }
}
