/*
 * Loads one group's schedule items for a single day in the background on behalf of
 * CalendarDataLoader. In local mode it builds schedule cards with InfoListBuilder. Otherwise it
 * fetches the day's JSON from the server, parses it with GroupScheduleData.parse, converts each
 * day group through ScheduleUtils.toInfoList and reports SUCCESS or FAILED to the callback. Only a
 * successful network result is written to the loader's cache.
 */
package com.sollerix.coco.groupcalendar.loader;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.InfoListBuilder;
import com.sollerix.coco.groupcalendar.entities.GroupScheduleData;
import com.sollerix.coco.schedule.ScheduleUtils;
import com.sollerix.coco.utils.NetUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The Object result is a list of InfoItem in local mode and the raw response String otherwise;
 * onPostExecute casts according to localOnly.
 */
class GroupScheduleTask extends AsyncTask<String, String, Object> {
    final CalendarDataLoader owner;
    final boolean localOnly;
    final Context context;
    final Calendar day;
    final long groupId;
    /**
     * The yyyy-MM-dd day string from the loader, sent as the date query parameter.
     */
    final String dateString;
    final CalendarDataLoader.DataLoadCallback callback;
    final String cacheKey;

    GroupScheduleTask(CalendarDataLoader owner,
                      boolean localOnly,
                      Context context,
                      Calendar day,
                      long groupId,
                      String dateString,
                      CalendarDataLoader.DataLoadCallback callback,
                      String cacheKey) {
        this.owner = owner;
        this.localOnly = localOnly;
        this.context = context;
        this.day = day;
        this.groupId = groupId;
        this.dateString = dateString;
        this.callback = callback;
        this.cacheKey = cacheKey;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(String... params) {
        if (localOnly) {
            return InfoListBuilder.getScheduleCards(context, day);
        }
        String url = "https://schedule-server.example/schedule/listGroupScheduleByDay.do"
                + "?cid=" + String.valueOf(groupId)
                + "&date=" + dateString;
        return NetUtils.httpGet(context, url);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (localOnly) {
            // Local results are passed straight to the callback and are never cached.
            callback.onResult(CalendarDataLoader.SUCCESS, (ArrayList<InfoItem>)o, day);
            return;
        }
        String json = (String)o;
        // A response that r.a rejects is reported as FAILED without being parsed.
        if(com.funambol.util.r.a(json)){
            callback.onResult(CalendarDataLoader.FAILED, null, day);
            return;
        }
        List<InfoItem> lInfoItems = new ArrayList<>();
        // null from parse (bad JSON, bad time text or a state other than "ok") ends in FAILED. An
        // "ok" response without schedules produces an empty SUCCESS list, and that list is cached.
        GroupScheduleData data = GroupScheduleData.parse(context, json, false);
        if(data != null) {
            if (data == null || data.getDays() == null) {
                callback.onResult(CalendarDataLoader.FAILED, null, day);
                return;
            }
            for(int j = 0; j < data.getDays().size(); j++){
                GroupScheduleData.DayGroup group = data.getDays().get(j);
                // Each group's own date, not the requested day, is passed to toInfoList. Groups
                // arrive in date order because parse sorts them.
                Calendar today = Calendar.getInstance();
                today.setTime(group.getDate());
                List<Schedule> schedules = new ArrayList<>();
                if(group != null && group.getItems() != null
                        && group.getItems().size() > 0){
                    for(int i = 0; i < group.getItems().size(); i++){
                        schedules.add(group.getItems().get(i).schedule);
                    }
                    List<InfoItem> infoItems = ScheduleUtils.toInfoList(context, schedules, today);
                    lInfoItems.addAll(infoItems);
                }
            }
            // The callback receives the same list object that is then cached, so changes the
            // callback makes to it also change the cached entry.
            callback.onResult(CalendarDataLoader.SUCCESS, lInfoItems, day);
            owner.scheduleCache.put(cacheKey, lInfoItems);
        }
        else {
            callback.onResult(CalendarDataLoader.FAILED, null, day);
        }
    }
}
