/*
 * Posts three cycle settings to a remote service off the main thread and turns the returned JSON
 * list into calendar schedules. doInBackground sends startDate, cycleLength and cycleDays under
 * the keys scyjrq, yjzq and pjxjts. onPostExecute runs on the main thread, parses the reply,
 * returns early unless state is "ok", and inserts one Schedule per list entry into calendar -3,
 * owned by the current account. Each entry is also stored in the activity's resultJson, so after
 * the loop that field holds the last entry.
 */
package com.sollerix.calslq.activity;

import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.RequestParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SafePeriodSyncTask extends AsyncTask<Object, String, String> {
    /**
     * The three strings are kept as given and sent unchanged as request values.
     */
    SafePeriodSyncTask(SLQSearchActivity container,
                       String scyjrq, String ycjqdts, String yjycts) {
        this.activity = container;
        this.startDate = scyjrq;
        this.cycleLength = ycjqdts;
        this.cycleDays = yjycts;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {
            // A reply that is not a JSON object throws here; the outer catch then ends the method
            // without inserting anything.
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.getString("state").equals("ok")) {
                return;
            }
            try {
                // The list field is read as a string and parsed a second time as an array.
                JSONArray array = new JSONArray(jsonObject.getString("list"));
                String title;
                Date starTime;
                String url;
                String location;
                for (int i = 0; i < array.length(); i++) {
                    activity.resultJson = (JSONObject) array.get(i);
                    starTime = new Date();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String startTimeStr = activity.resultJson.getString("start_time");
                    try {
                        // If start_time does not match yyyy-MM-dd HH:mm, for example when the time
                        // part is missing, starTime keeps the current time set just above.
                        starTime = simpleDateFormat.parse(startTimeStr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    title = activity.resultJson.getString("text").toString();
                    int duration = activity.resultJson.getInt("duration");
                    // Only the integer 1 counts as all-day; any other value gives false.
                    boolean allDay = activity.resultJson.getInt("allday_event") == 1;
                    // Presence is checked by key; when absent, the value
                    // defaults to an empty string.
                    if (activity.resultJson.has("url")) {
                        url = activity.resultJson.getString("url");
                    } else {
                        url = "";
                    }
                    if (activity.resultJson.has("location")) {
                        location = activity.resultJson.getString("location");
                    } else {
                        location = "";
                    }
                    Schedule schedule = new Schedule();
                    schedule.setTitle(title);
                    schedule.setDescription("");
                    schedule.setLocation(location);
                    schedule.setUrl(url);
                    schedule.setAllDayEvent(allDay);
                    schedule.setCalendarType("S");
                    // SaveSettingsClickListener clears -3 before each save, so schedules inserted
                    // by an earlier sync are removed at that point.
                    schedule.setCalendarId(-3L);
                    schedule.setStartTime(starTime);
                    schedule.setDuration(duration);
                    // Each entry gets a fresh random UUID.
                    schedule.setUuid(UUID.randomUUID().toString());
                    AccountManager accountManager = new AccountManager(activity);
                    schedule.setOwnerId(accountManager.getAccount().getUserId());

                    CalendarScheduleStore scheduleStore = new CalendarScheduleStore(activity);
                    long id = scheduleStore.insertScheduleAndNotify(schedule);
                    schedule.setId(id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected String doInBackground(Object... params) {
        List<RequestParam> safePerioList = new ArrayList();
        safePerioList.add(new RequestParam("scyjrq", this.startDate));
        safePerioList.add(new RequestParam("yjzq", this.cycleLength));
        safePerioList.add(new RequestParam("pjxjts", this.cycleDays));
        // The raw response string becomes the argument of onPostExecute.
        return NetUtils.httpPost(this.activity, "https://sync.example/safeperoid/getList.do", safePerioList);
    }

    final SLQSearchActivity activity;
    final String startDate;
    final String cycleLength;
    final String cycleDays;
}
