/*
 * Pulls schedules for subscribed group calendars from the server in pages and writes them into the
 * local schedule store this class extends. syncSchedules posts one JSON entry per calendar,
 * carrying its saved timestamp and date range. A page that carries a cacheKey returns that key, so
 * the caller requests the next page. The final page saves per-calendar sync records in
 * GroupSyncPrefs, unsubscribes calendars whose access is 0, and broadcasts an update.
 * pendingUpdate carries across pages whether any schedule arrived, so one broadcast covers a whole
 * paged sync. getSchedules turns the subscribed ids from prefs into a per-day query of the local
 * store.
 */
package com.sollerix.coco.groupcalendar.sync;

import android.content.Context;
import android.content.Intent;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupCalendarSyncer extends CalendarScheduleStore {
    private Context context;
    GroupSyncPrefs prefs;
    /**
     * Records, across the pages of one paged sync, whether any earlier page returned schedules; it
     * is reset to false after the final page.
     */
    private boolean pendingUpdate;

    public GroupCalendarSyncer(Context context) {
        super(context);
        this.context = context;
        prefs = GroupSyncPrefs.getInstance(context);

    }

    private String getCalendarColor(String calid) {
        return prefs.getColor(calid);
    }

    private String getCalendarName(String calid) {
        return prefs.getName(calid);
    }

    /**
     * Sync multiple calendars with one request.
     * <p/>
     * Returns the next cacheKey while the server has more data, "ok" when the sync is
     * completed and "error" when it failed. Callers loop by passing back the returned
     * cacheKey until "ok" or "error" comes back.
     */
    public String syncSchedules(String cacheKey, List<String> calendarIds,
                                List<String> startDates, List<String> endDates, List<String> timestamps) {
        ArrayList params = new ArrayList();
        JSONArray dataArray = new JSONArray();
        // The four lists are read by the same index, so each must be at least as long as
        // calendarIds. An entry that throws JSONException is left out, while the rest are still
        // sent.
        for (int i = 0; i < calendarIds.size(); i++) {
            JSONObject item = new JSONObject();
            try {
                item.put("cid", calendarIds.get(i));
                item.put("ts", timestamps.get(i));
                item.put("startDate", startDates.get(i));
                item.put("endDate", endDates.get(i));
                dataArray.put(dataArray.length(), item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtils.log("The sync data:" + dataArray.toString());
        params.add(new NameValuePair("data", dataArray.toString()));
        // The first page goes out without a cacheKey; later pages send back the key the previous
        // response returned.
        if (cacheKey != null)
            params.add(new NameValuePair("cacheKey", cacheKey));
        String response = NetUtils.post(
                this.context, "https://api.schedule.example/schedule/syncDataV2.do", params);
        // When r.a(response) holds, the call reports error without parsing.
        if (r.a(response))
            return "error";
        try {
            JSONObject result = new JSONObject(response);
            // Starts true only on a continuation page after an earlier page had schedules. For
            // example, page 1 with 3 schedules and a cacheKey sets pendingUpdate true, so an empty
            // final page still broadcasts.
            boolean update = cacheKey != null && pendingUpdate;
            if (result.getString("state").equals("ok")) {
                JSONArray scheduleArray = result.getJSONArray("list");
                ScheduleUtils scheduleUtils = new ScheduleUtils();
                for (int i = 0; i < scheduleArray.length(); i++) {
                    JSONObject scheduleObject = scheduleArray.getJSONObject(i);
                    Schedule schedule = ScheduleUtils.parseSchedule(scheduleObject.getString("schedule"));
                    // A sync state of d, in either case, removes the local row with that uuid and
                    // stores nothing.
                    if ("d".equalsIgnoreCase(schedule.getSyncState())) {
                        deleteSchedule(schedule.getUuid());
                    } else {
                        JSONObject extension = null;
                        // An existing extension keeps its other keys but has category blanked. The
                        // schedule's uuid and calendar id are then added, along with the
                        // calendar's stored name and colour, which are empty strings when prefs
                        // hold none.
                        if (schedule.getExtension() != null) {
                            extension = new JSONObject(schedule.getExtension());
                            if (extension.has("category"))
                                extension.put("category", "");
                        } else {
                            extension = null;
                        }
                        if (extension == null)
                            extension = new JSONObject();
                        extension.put("sUUID", schedule.getUuid());
                        extension.put("sCID", schedule.getCalendarId());
                        extension.put("sCalName", getCalendarName(String.valueOf(schedule.getCalendarId())));
                        extension.put("sCalColor", getCalendarColor(String.valueOf(schedule.getCalendarId())));
                        schedule.setExtension(extension.toString());
                        // Every stored schedule gets access type 92 and an empty sync state.
                        schedule.setAccessType(92);
                        schedule.setSyncState("");
                        // Upsert by uuid. A new row gets alarms only when insert returns a
                        // positive row id. An existing row keeps its local id and, after a
                        // successful update, has its alarms deleted and re-added. A missing alarms
                        // array gives an empty alarm list.
                        Schedule existing = getScheduleByUuid(schedule.getUuid());
                        if (existing == null) {
                            long rowId = insertSchedule(schedule);
                            if (rowId > 0L) {
                                // 设置闹铃
                                schedule.setId(rowId);
                                List alarms = new ArrayList();
                                if (scheduleObject.has("alarms")) {
                                    JSONArray mAlarms = scheduleObject.getJSONArray("alarms");
                                    for (int n = 0; n < mAlarms.length(); n++)
                                        alarms.add(Integer.valueOf(mAlarms.getInt(n)));
                                }
                                scheduleUtils.addAlarms(this.context, alarms, schedule);
                            }
                        } else {
                            schedule.setId(existing.getId());
                            if (updateSchedule(schedule) > 0) {
                                // 设置闹铃
                                scheduleUtils.deleteAlarmsForSchedule(this.context, schedule.getId());
                                List alarms = new ArrayList();
                                if (scheduleObject.has("alarms")) {
                                    JSONArray mAlarms = scheduleObject.getJSONArray("alarms");
                                    for (int m = 0; m < mAlarms.length(); m++)
                                        alarms.add(Integer.valueOf(mAlarms.getInt(m)));
                                }
                                scheduleUtils.addAlarms(this.context, alarms, schedule);
                            }
                        }
                    }
                    // Set for every entry, deletions included.
                    update = true;
                }
                // A page with a cacheKey ends here, before any sync record is saved, so records
                // and the broadcast come only with the final page.
                if (result.has("cacheKey")) {
                    pendingUpdate = update;
                    return result.getString("cacheKey");
                }
                // An ok response with neither cacheKey nor ts falls through to error, as does any
                // state other than ok.
                if (result.has("ts")) {
                    long lastSyncTime = result.optLong("ts");
                    if (result.has("calDateList")) {
                        JSONArray calendarArray = result.getJSONArray("calDateList");
                        for (int i1 = 0; i1 < calendarArray.length(); i1++) {
                            JSONObject calendar = calendarArray.getJSONObject(i1);
                            // Entries without cid are skipped. An access of 0 unsubscribes the
                            // calendar; a missing access counts as 1. Otherwise its startDate,
                            // endDate and the response ts are saved, and syncCalendars sends them
                            // on the next sync.
                            if (calendar.has("cid"))
                                if (calendar.has("access") && calendar.optInt("access", 1) == 0) {
                                    SubscribeManager.getInstance().unsubscribe(this.context, String.valueOf(calendar.getLong("cid")));
                                } else {
                                    saveSyncRecord(calendar.optInt("startDate"),
                                            calendar.optInt("endDate"), lastSyncTime, String.valueOf(calendar.getLong("cid")));
                                }
                        }
                    }

                    // Listeners are only told about changes when at least one schedule came back
                    // in any page of this sync.
                    if (update == true) {
                        Intent intent = new Intent("coco.action.schedule.update");
                        intent.setPackage(this.context.getPackageName());
                        this.context.sendBroadcast(intent);
                    }
                    // Cleared so the next sync starts with no carried state.
                    pendingUpdate = false;
                    return "ok";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "error";
    }

    /**
     * Gets the ContentResolver on first use and returns the number of deleted rows whose uuid
     * matches.
     */
    public int deleteSchedule(String uuid) {
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        return this.resolver.delete(this.scheduleUri,
                "uuid = ?", new String[]{uuid});
    }

    /**
     * Splits the comma list kept by GroupSyncPrefs, in stored order, skipping entries for which
     * r.a holds; a calendar added twice appears twice.
     */
    public List<String> getSubscribedCalendarIds() {
        String[] ids = prefs.getCalendarIds().split(",");
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < ids.length;
             i++)
            if (!r.a(ids[i]))
                result.add(ids[i]);
        return result;
    }

    private void saveSyncRecord(int start, int end, long ts,
                                String calid) {
        prefs.setStart(calid, start);
        prefs.setEnd(calid, end);
        prefs.setTimestamp(calid, ts);
    }


    /**
     * Joins the ids as 12,34, and then drops the final character to give 12,34 for the per-day
     * query. When r.a(ids) holds, an empty list is returned without a query.
     */
    public List<Schedule> getSchedules(Date date) {
        String ids = "";
        Iterator iterator = getSubscribedCalendarIds().iterator();
        while (iterator.hasNext())
            ids = ids + (String) iterator.next() + ",";
        if (r.a(ids))
            return new ArrayList<Schedule>();
        else
            return getSchedulesOnDayForCalendars(date, ids.substring(0, -1 + ids.length()));

    }


}
