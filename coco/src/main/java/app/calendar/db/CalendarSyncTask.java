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

/**
 * Background job started by the version 5 upgrade step; it re-fetches shared calendars from the
 * server and saves them locally.
 */
class CalendarSyncTask extends AsyncTask<Void, Void, Void> {
    final CalendarDbHelper helper;

    CalendarSyncTask(CalendarDbHelper helper1) {
        super();
        helper = helper1;
    }

    private List<CalendarData> fetchCalendars(String s) {
        ArrayList<CalendarData> arraylist = new ArrayList<CalendarData>();
        ArrayList<NameValuePair> arraylist1 = new ArrayList<NameValuePair>();
        arraylist1.add(new NameValuePair("calendarIdList", s));
        arraylist1.add(new NameValuePair("w", CocoApp.screenWidth + ""));
        arraylist1.add(new NameValuePair("h", CocoApp.screenHeight + ""));
        // The calendar id list is sent as a JSON array string, e.g. [12,57]. The screen size goes
        // along as w and h.
        s = NetUtils.request(helper.context, "https://api.example/coco/getCalendarWithExtendByIDs.do", arraylist1);
        LogUtils.log("The fetch calendar response = " + s);
        // A null or empty response yields an empty list, so nothing gets saved.
        if (s != null && !s.equals("")) {
            try {
                // A parse failure partway through keeps the calendars already added and drops the
                // rest.
                JSONArray jsonarray = new JSONArray(s);
                int i = jsonarray.length();
                for (int j = 0; j < i; j++) {
                    CalendarData calendarData = CalendarData.parseCalendar(jsonarray.getJSONObject(j).toString());
                    if (calendarData != null) {
                        arraylist.add(calendarData);
                    }
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        }
        return arraylist;
    }

    @Override
    protected Void doInBackground(Void... params) {
        CalendarScheduleStore calendarstore = new CalendarScheduleStore(helper.context);
        List<CalendarData> calendars = calendarstore.getActiveCalendars();
        JSONArray jsonarray = new JSONArray();
        for (CalendarData calendardata : calendars) {
            // Primary and local calendars are left out of the request, so only the other server
            // calendars are refreshed.
            if (!calendardata.isPrimary() && !calendardata.isLocalOnly()) {
                jsonarray.put(calendardata.getCalendarId());
            }
        }
        for (CalendarData calendardata : fetchCalendars(jsonarray.toString())) {
            // Calendars that r.a rejects by title are not saved.
            if (!r.a(calendardata.getTitle())) {
                calendarstore.updateCalendar(calendardata);
            }
        }
        return null;
    }
}
