/*
 * Keeps usage statistics in the stat_preferences store and reports them to a stats endpoint at
 * most once per accepted day. logEvent hands each event to a background task that calls saveEvent,
 * which folds repeats of the same event, label and day into one counted entry of the events array.
 * uploadActiveStat records each distinct active day and markNewUser sets a flag. uploadDeviceInfo
 * starts one thread that submits with location and a second that, after a delay, submits without
 * it unless the static submitted flag shows the first returned true. An ok reply stores today's
 * date, clears the active days and new flag, and subtracts what was sent from the stored counts.
 */
package com.sollerix.coco.stat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.preferences.DeviceManager;
import com.sollerix.coco.preferences.LocationUpdatePrefs;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.http.NameValuePair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"SimpleDateFormat"})
public class EventLogger
{
    // Set by StatSubmitRunnable when submitStats returns true and read by StatDelayedSubmit to
    // decide whether its retry is still needed; uploadDeviceInfo resets it to false before
    // starting the retry thread.
    static boolean submitted = false;

    // Returns true when today's report was already accepted or when the server sent any non-null
    // reply, even one that is not ok or not JSON; returns false when building the report failed or
    // the post returned null. Preferences change only on an ok reply.
    static boolean submitStats(Context context, LocationUpdatePrefs locationUpdatePrefs)
    {
        SharedPreferences preferences = context.getSharedPreferences("stat_preferences", Context.MODE_PRIVATE);
        String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String dateTime = preferences.getString("date", "");
        if (!nowTime.equals(dateTime)) {
            DeviceManager deviceManager = new DeviceManager(context);
            JSONObject jsonObject = null;
            jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                jsonObject.put("mac_address", deviceManager.getMacAddress(context));
                jsonObject.put("device_id", deviceManager.getDeviceId(context));
                jsonObject.put("device_model", Build.MODEL);
                jsonObject.put("platform", 1);
                jsonObject.put("version", "7.5.1");

                jsonObject.put("tool_calendar", getToolCalendars(context));
                // active_time is a JSON array of yyyy-MM-dd strings filled by uploadActiveStat. A
                // malformed value throws here and drops the whole report.
                jsonObject.put("active_date", new JSONArray(preferences.getString("active_time", "[]")));
                // The new flag is sent as 1 or 0; markNewUser sets it and an ok reply clears it.
                jsonObject.put("is_new", preferences.getBoolean("new", false) ? 1 : 0);
                // The delayed retry passes null, so that report carries the string "0" for both
                // coordinates.
                if (locationUpdatePrefs != null) {
                    jsonObject.put("lat", locationUpdatePrefs.getLatitude());
                    jsonObject.put("lng", locationUpdatePrefs.getLongitude());
                } else {
                    jsonObject.put("lat", "0");
                    jsonObject.put("lng", "0");
                }
                // A corrupt events value is reset to an empty array, and the report goes out with
                // no events instead of being dropped.
                try {
                    jsonArray = new JSONArray(preferences.getString("events", "[]"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    preferences.edit().putString("events", "[]").commit();
                    jsonArray = new JSONArray();
                }
            }
            catch (JSONException e)
            {
                // Any other build failure leaves jsonObject null, so nothing is posted and the
                // method returns false, leaving the delayed retry free to try again.
                e.printStackTrace();
                jsonObject = null;
            }
            if (jsonObject != null) {
                LogUtils.print("The stat submit data is: " + jsonObject.toString() + "  events is: " + jsonArray.toString());
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new NameValuePair("data", jsonObject.toString()));
                params.add(new NameValuePair("events", jsonArray.toString()));
                String result = NetUtils.post(context, "https://stats.calendar-app.example/coco/stat.do", params);
                LogUtils.print("The stat submit result is: " + result);
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.getString("state").equals("ok")) {
                            // Uses the same class lock as the static synchronized saveEvent, so
                            // the events value reread here cannot change before the remainder is
                            // written back; counts saved while the post was in flight survive.
                            synchronized (EventLogger.class) {
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("active_time", "[]");
                                editor.putString("date", nowTime);
                                editor.putString("events", unsentEvents(preferences.getString("events", "[]"), jsonArray));
                                editor.putBoolean("new", false);
                                editor.commit();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Any non-null reply counts as delivered, so the caller sets submitted and the
                    // retry is skipped even when the state was not ok.
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    // Appends today's date to active_time only when it is not listed yet, so each day appears once
    // however often this runs; an ok report empties the list.
    public static void uploadActiveStat(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("stat_preferences", Context.MODE_PRIVATE);
        String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        try {
            JSONArray jsonArray = new JSONArray(preferences.getString("active_time", "[]"));
            int i = 0;
            for (; i < jsonArray.length(); ++i) {
                if (jsonArray.get(i).equals(nowTime)) {
                    break;
                }
            }
            // The loop reaches the end only when no entry matched today.
            if (i >= jsonArray.length()) {
                jsonArray.put(nowTime);
                preferences.edit().putString("active_time", jsonArray.toString()).commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // The next report sends is_new as 1, and an ok reply clears the flag.
    public static void markNewUser(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("stat_preferences", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("new", true).commit();
    }

    // Does nothing when today's report was already accepted or no network is available; otherwise
    // it starts the two submission threads and returns at once.
    public static void uploadDeviceInfo(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("stat_preferences", Context.MODE_PRIVATE);
        String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (nowTime.equals(preferences.getString("date", "")))
            return;
        if (!NetworkHelper.isNetworkAvailable(context)) {
            return;
        }
        LocationUpdatePrefs locationUpdatePrefs = new LocationUpdatePrefs(context);

        // The second thread waits, then submits without location only if submitted is still false.
        new Thread(new StatSubmitRunnable(context, locationUpdatePrefs)).start();
        submitted = false;
        new Thread(new StatDelayedSubmit(context)).start();
    }

    // Keeps only the counts stored after the given events were read for sending.
    private static String unsentEvents(String stored, JSONArray sent)
    {
        // Entries are matched to sent ones by equal e, l and ts, taking the first match. For
        // example, a stored n of 5 sent with n of 3 leaves 2; an unmatched entry keeps its full n,
        // and one left at zero or less is dropped. A parse error returns an empty array,
        // discarding every stored count.
        try {
            JSONArray current = new JSONArray(stored);
            JSONArray rest = new JSONArray();
            for (int i = 0; i < current.length(); ++i) {
                JSONObject entry = current.getJSONObject(i);
                int n = entry.getInt("n");
                for (int j = 0; j < sent.length(); ++j) {
                    JSONObject done = sent.getJSONObject(j);
                    if (done.getInt("e") == entry.getInt("e") && done.getString("l").equals(entry.getString("l")) && done.getString("ts").equals(entry.getString("ts"))) {
                        n -= done.getInt("n");
                        break;
                    }
                }
                if (n > 0) {
                    entry.put("n", n);
                    rest.put(entry);
                }
            }
            return rest.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "[]";
        }
    }

    // Adds a name for each of the calendar ids -1, -2 and -3 that the store reports, in that
    // order; the array is empty when none exist.
    private static JSONArray getToolCalendars(Context context)
    {
        CalendarScheduleStore calendarScheduleStore = new CalendarScheduleStore(context);
        JSONArray jsonArray = new JSONArray();
        if (calendarScheduleStore.hasCalendar(-1L)) {
            jsonArray.put("birthday");
        }
        if (calendarScheduleStore.hasCalendar(-2L)) {
            jsonArray.put("almanac");
        }
        if (calendarScheduleStore.hasCalendar(-3L)) {
            jsonArray.put("safeperiod");
        }
        return jsonArray;
    }

    // Returns at once; StatEventTask adds the count on a background thread by calling saveEvent
    // with a count of 1.
    public static void logEvent(Context context, int event, String label)
    {
        StatEventTask statEventTask = new StatEventTask();
        statEventTask.execute(new Object[] { context, Integer.valueOf(event), label });
    }

    // Reads stat_time, or 0 when it was never stored; no method here writes it.
    public static long getStatExpireTime(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("stat_preferences", Context.MODE_PRIVATE);
        return preferences.getLong("stat_time", 0L);
    }

    // Adds num to the entry for this event, label and today, or appends a new entry whose n is
    // num. Example: logging event 4 with label "x" twice on one day leaves one entry with n of 2,
    // and the next day starts a second entry.
    static synchronized void saveEvent(Context context, int event, String label, int num) {
        SharedPreferences preferences = context.getSharedPreferences("stat_preferences", Context.MODE_PRIVATE);
        String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        try {
            JSONArray jsonArray = new JSONArray(preferences.getString("events", "[]"));
            int i = 0; for (int j = jsonArray.length(); i < j; ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if ((jsonObject.getInt("e") != event) || (!jsonObject.getString("l").equals(label)) || (!jsonObject.getString("ts").equals(nowTime))) {
                    continue;
                }

                jsonObject.put("n", jsonObject.getInt("n") + num);
                // Only the first matching entry is updated, and the method returns right after
                // saving it.
                preferences.edit().putString("events", jsonArray.toString()).commit();
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("e", event);
            jsonObject.put("l", label);
            jsonObject.put("n", num);
            jsonObject.put("ts", nowTime);
            jsonArray.put(jsonObject);
            preferences.edit().putString("events", jsonArray.toString()).commit();
        } catch (JSONException e) {
            // If events cannot be parsed, the event is dropped and the stored value is left
            // unchanged.
            e.printStackTrace();
        }
    }

    public static void setStatEnabled(Context context, boolean enabled) {
        SharedPreferences preferences = context.getSharedPreferences("stat_preferences", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("stat_flag", enabled).commit();
    }

    // Statistics count as disabled until setStatEnabled stores true.
    public static boolean isStatEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("stat_preferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("stat_flag", false);
    }
}
