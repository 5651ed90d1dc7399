/*
 * Parses a JSON schedule-list response into ScheduleRecord entries grouped by calendar day, and
 * formats the per-day titles those groups carry. parse first builds Schedule objects from the
 * "data" array. It then buckets them in a map keyed by the string from formatDayLabel, turns each
 * bucket into a DayGroup, and sorts the groups by date. insert prepends another instance's groups
 * and adopts its start and end dates. parse signals bad JSON, a bad time string or a state other
 * than "ok" by returning null.
 */
package com.sollerix.coco.groupcalendar.entities;

import android.annotation.SuppressLint;
import android.content.Context;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.schedule.model.ScheduleRecord;
import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.manager.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupScheduleData {

    /**
     * Kept ascending by date after parse; insert adds groups at the front without re-sorting or
     * merging duplicate days.
     */
    private List<DayGroup> days =new ArrayList<>();

    /**
     * parse never sets startDate or endDate; they only change when merge copies them from another
     * instance.
     */
    private Date startDate;
    private Date endDate;

    public List<DayGroup> getDays() {
        return days;
    }

    /**
     * The incoming groups go before the existing ones in their own order, so a day present in both
     * lists appears twice.
     */
    public void insert(GroupScheduleData data) {
        merge(data, false);//插入到最前面
    }

    /**
     * A null argument changes nothing; otherwise the dates are replaced even when the other
     * instance has no days.
     */
    private void merge(GroupScheduleData data, boolean append) {
        if (data == null)
            return;

        //更新数据时间
        this.startDate = data.startDate;
        this.endDate = data.endDate;

        List<DayGroup> newDays = data.getDays();
        if (newDays != null) {
            if (append)
                days.addAll(newDays);//追加到最后
            else
                days.addAll(0, newDays);//插入到最前面
        }
    }
    /**
     * An inner (non-static) class, so each instance is bound to a GroupScheduleData and is created
     * as data.new DayGroup(). Groups order by date alone; the title takes no part.
     */
    public class DayGroup  implements Comparable<DayGroup>{
        /**
         * Defaults to the moment of construction; parse overwrites it with the first record's
         * start time.
         */
        private Date date= new Date();
        /**日志标题描述*/
        private String title;
        /**日志集合*/
        private List<ScheduleRecord> items = new ArrayList<ScheduleRecord>();
        /**
         * 设置日志标题
         */
        public void setTitle(String title) {
            this.title = title;
        }
        /**
         * 获取日志列表
         * @return
         */
        public List<ScheduleRecord> getItems() {
            return items;
        }
        /**
         * 获取日期
         */
        public Date getDate() {
            return date;
        }

        @Override
        public int compareTo(DayGroup o) {
            return date.compareTo(o.date);
        }

    }
    /**
     * 解析日程列表JSON，按日期分组
     */
    public static GroupScheduleData parse(Context context, String json, boolean showFamilyName) {

        // An empty or null body gives the same null result as a failed parse.
        if (json == null || json.equals(""))
            return null;

        GroupScheduleData data = new GroupScheduleData();

        //<日期，日志集合>
        Map<String, ArrayList<ScheduleRecord>> itemsInDay = new HashMap<String, ArrayList<ScheduleRecord>>();

        // Used below to set each record's sent flag from its uuid.
        LinkPrefs prefs = new LinkPrefs(context);
        List<Schedule> schedules = new ArrayList<>();
        try {
            Schedule schedule=null;
            JSONObject jsonObj = new JSONObject(json);
            // A missing or null "state", or any value other than "ok", skips to the final return
            // null.
            if(jsonObj.has("state")&&!jsonObj.isNull("state"))
            {
                if(jsonObj.getString("state").equals("ok"))
                {
                    // With "ok" but no "data", or an empty array, no schedules are built, and a
                    // non-null instance with no days is returned.
                    if(jsonObj.has("data")&&!jsonObj.isNull("data"))
                    {
                        // Reading "data" through getString and re-parsing handles both a real JSON
                        // array and a string holding one.
                        JSONArray jsonArray = new JSONArray(jsonObj.getString("data"));
                        if(jsonArray.length()>0)
                        {
                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                // id, start_time, text, allday_event, cid and uuid are required.
                                // Missing any of them throws JSONException, and one bad element
                                // makes the whole parse return null.
                                JSONObject object = jsonArray.getJSONObject(i);
                                schedule = new Schedule();
                                schedule.setId(object.getLong("id"));
                                // start_time must match "yyyy-MM-dd HH:mm"; a mismatch throws
                                // ParseException, which also aborts the whole parse.
                                schedule.setStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(object.getString("start_time")));
                                schedule.setTitle(object.getString("text"));
                                schedule.setAllDayEvent(object.getBoolean("allday_event"));
                                schedule.setCalendarId(object.getLong("cid"));
                                // startDesc is stored as the description and endDesc as the time
                                // description.
                                if (object.has("startDesc")) {
                                    schedule.setDescription(object.getString("startDesc"));
                                }
                                if (object.has("endDesc")) {
                                    schedule.setTimeDescription(object.getString("endDesc"));
                                }
                                schedule.setUuid(object.getString("uuid"));
                                if (object.has("durationStartTime")) {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    String durationStartTime = object.getString("durationStartTime");
                                    if (!r.a(durationStartTime)) {
                                        schedule.setoStartTime(dateFormat.parse(durationStartTime));
                                    }
                                }
                                schedules.add(schedule);
                            }
                        }
                    }

                    if (schedules.size() > 0) {
                        for (int i = 0; i < schedules.size(); i++) {
                            Schedule sh = schedules.get(i);

                            // The bucket key is the display label, so two schedules share a group
                            // exactly when their labels are equal, which means the same calendar
                            // day.
                            String day = formatDayLabel(context, sh.getStartTime());
                            if (itemsInDay.containsKey(day) == false) {
                                ArrayList<ScheduleRecord> list = new ArrayList<ScheduleRecord>();
                                itemsInDay.put(day, list);
                            }

                            ArrayList<ScheduleRecord> dayRecords = itemsInDay.get(day);
                            ScheduleRecord record = new ScheduleRecord();
                            record.schedule = sh;
                            // sent is true when the preferences hold an active schedule with this
                            // uuid.
                            record.sent = prefs.hasActiveSchedule(context, sh.getUuid());
                            dayRecords.add(record);
                        }


                        // HashMap iteration order is arbitrary, which is why the groups are sorted
                        // afterwards.
                        for (String key : itemsInDay.keySet()) {
                            DayGroup group = data.new DayGroup();
                            group.setTitle(key);
                            group.items.addAll(itemsInDay.get(key));

                            // Records keep response order within a bucket, so the group's date is
                            // the start time of the first record received for that day, not
                            // necessarily the earliest.
                            group.date.setTime(group.items.get(0).schedule.getStartTime().getTime());

                            data.days.add(group);
                        }
                        Collections.sort(data.days);
                    }
                    return data;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds labels of the form "yyyy年MM月dd日" plus a space plus a weekday name, or "今天" for today.
     * For example, a date 0 days from now gives the date followed by " 今天". Returns null for a
     * null date.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDayLabel(Context context, Date day) {

        if (day == null)
            return null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(day);

        int days = com.sollerix.coco.nd.DateUtils.getDaysBetween(Calendar.getInstance(), cal);
        if (Math.abs(days) <= 1) {
            String dayLabel = com.sollerix.coco.nd.DateUtils.getRelativeDayLabel(context, cal);
        }

        Calendar todayCal = Calendar.getInstance();
        // Only a distance of exactly 0 days from now selects "今天"; any other day uses its weekday.
        int dayss = com.sollerix.coco.nd.DateUtils.getDaysBetween(Calendar.getInstance(), cal);

        String weekName;
        if (Math.abs(dayss) == 0){
            weekName = "今天";
        }else {

            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and this value is
            // passed to getWeekName.
            int week = cal.get(Calendar.DAY_OF_WEEK);
            weekName = DateUtil.getWeekName(week);
        }


        // Uses the default locale and time zone, as does the Calendar above.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String time = format.format(cal.getTime());

        return time + " " + weekName;
    }

}
