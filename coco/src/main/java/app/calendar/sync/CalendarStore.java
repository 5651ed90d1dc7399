/*
 * Keeps the system calendars and their shown or hidden flags as one JSON string in private
 * SharedPreferences, next to a global switch for showing system calendars. syncCalendars
 * reconciles the stored list with the calendars returned by ScheduleSearcher: it drops ids that
 * vanished, adds new ones as shown, then sends a broadcast. loadCalendars runs that sync in the
 * background, and only when READ_CALENDAR is granted. Readers parse the stored string again on
 * every call. Every write rewrites the whole list through saveCalendars with a synchronous commit,
 * so each change is a full read, modify and rewrite.
 */
package app.calendar.sync;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.calendar.system.provider.local.query.ScheduleSearcher;
import app.calendar.system.provider.local.query.ScheduleSearcher.SystemCalendar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统日历列表及其显示状态的本地存储
 *
 */
public class CalendarStore {
    /**
     * One preferences file holds both the display switch and the JSON calendar list, and every
     * read and write in this class goes through it.
     */
    private SharedPreferences prefs;

    public CalendarStore(Context context) {
        prefs = context.getSharedPreferences("system_calendar_preference", Context.MODE_PRIVATE);
    }

    public void setDisplayEnabled(boolean displayEnabled) {//是否显示系统日历
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("system_calendar_display", displayEnabled);
        // commit writes synchronously, so the value is stored before the method returns.
        editor.commit();
    }

    public void loadCalendars(Context context) {//有读日历权限时,在后台加载日历列表
        // Without the permission no task starts, so no sync happens and no broadcast is sent.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            new LoadCalendarsTask(this).execute(context);
        }
    }

    public List<CalendarInfo> getDisplayedCalendars() {//根据日历列表,查找出是都需要显示
        List<CalendarInfo> result = new ArrayList<CalendarInfo>();
        List<CalendarInfo> calendars = readCalendars();
        if (calendars != null && calendars.size() > 0) {
            for (CalendarInfo info : calendars) {
                if (info.display) {
                    result.add(info);
                }
            }
        }
        // Keeps the stored order; with nothing stored the result is an empty list, not null.
        return result;
    }

    public boolean isDisplayEnabled() {
        // Defaults to true when the switch has never been set.
        return prefs.getBoolean("system_calendar_display", true);
    }

    public void setCalendarVisible(long calId, boolean display) {
        synchronized (prefs) {
            List<CalendarInfo> calendars = readCalendars();
            CalendarInfo info = findCalendar(calendars, calId);
            // An id missing from the stored list leaves storage untouched; otherwise the whole list is
            // rewritten with the changed flag.
            if (info != null) {
                info.display = display;
                saveCalendars(calendars);
            }
        }
    }

    public Long[] getDisplayedIds() {//获取当前需要显示的id
        List<CalendarInfo> calendars = getDisplayedCalendars();
        // Stays null when no calendar is shown, so callers get null rather than an empty array.
        Long[] res = null;
        if (calendars != null && calendars.size() > 0) {
            res = new Long[calendars.size()];
            for (int i = 0; i < calendars.size(); i++) {
                res[i] = calendars.get(i).id;
            }
        }
        return res;
    }
    //初始化日历
    public void syncCalendars(Context context) {//与系统日历同步
        /**
         * 此处
         * 存储到了sharePer里
         * id;主键
         * name;名称
         * display;是否显示
         */
        synchronized (prefs) {
            boolean addNew = false;
            boolean changed = false;
            boolean added = false;
            // readCalendars never returns null, so only an empty list marks the first run.
            List<CalendarInfo> list = readCalendars();
            if (list == null || list.size() == 0) {//第一次才执行这个方法,将所有的日历全部赋值一遍
                list = new ArrayList<CalendarInfo>();
                addNew = true;
            }
            ScheduleSearcher searcher = new ScheduleSearcher(context);//获取数据库中所有日历
            List<SystemCalendar> calendars = searcher.queryCalendars();
            // Walks backwards so that removing index i does not shift entries not yet visited.
            // Example: stored ids [1, 2, 5] against system ids [1, 2, 3] removes 5 and saves [1, 2].
            for (int i = list.size() - 1; i >= 0; i--) {//从list进行遍历
                boolean found = false;
                for (SystemCalendar pair : calendars) {
                    if (list.get(i).id == pair.getId()) {//找出相同的ID
                        found = true;
                    }
                }
                if (!found) {//没有找到相同id
                    list.remove(i);
                    changed = true;
                }
            }
            if (changed) {//找到了不同之处,执行写入当前所有日历参数
                saveCalendars(list);
            }
            for (SystemCalendar pair : calendars) {//从数据库中查找
                long id = pair.getId();
                if (addNew) {//addNew,本地库为空,直接赋值,数据源
                    CalendarInfo info = new CalendarInfo();
                    info.id = pair.getId();
                    info.name = pair.getName();
                    info.display = true;
                    list.add(info);
                    added = true;
                } else {//将两处同步,同步发现不一样的,则新增之
                    // Continuing the example, id 3 has no stored entry and is appended as shown,
                    // giving [1, 2, 3]; entries already stored keep their display flag and their
                    // stored name.
                    CalendarInfo info = findCalendar(list, id);
                    if (info == null) {//找出数据库有但是本地没有的,写到本地
                        info = new CalendarInfo();
                        info.id = pair.getId();
                        info.name = pair.getName();
                        info.display = true;
                        list.add(info);
                        added = true;
                    }
                }
            }
            if (added) {//有新增的日历时,保存本地库
                saveCalendars(list);
            }
        }
        // The broadcast is sent after every sync, whether or not anything changed.
        if (context != null) {
            Intent i = new Intent("coco.action.calendar.choose.permissions");
            context.sendBroadcast(i);//加载完本地库发送广播
        }
    }

    public List<CalendarInfo> readCalendars() {
        List<CalendarInfo> infoList = new ArrayList<CalendarInfo>();
        String listStr = prefs.getString("system_calendar_list", "");
        // A missing key yields the empty default, so the method returns an empty list.
        if (listStr != null && !listStr.equals("")) {
            try {
                JSONArray array = new JSONArray(listStr);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    CalendarInfo info = new CalendarInfo();
                    info.name = object.getString("name");
                    info.id = object.getLong("id");
                    info.display = object.getBoolean("display");
                    infoList.add(info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return infoList;
    }

    private void saveCalendars(List<CalendarInfo> calendars) {
        String allCalendars = "";
        // A null or empty list leaves allCalendars empty, so a later readCalendars returns an
        // empty list.
        if (calendars != null && calendars.size() > 0) {
            try {
                // 由于calendarinfo三个参数需要一个个赋值存起来,模型由此而来
                JSONArray array = new JSONArray();
                for (CalendarInfo calendar : calendars) {
                    JSONObject object = new JSONObject();
                    object.put("name", calendar.name);
                    object.put("id", calendar.id);
                    object.put("display", calendar.display);
                    array.put(object);
                }
                allCalendars = array.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("system_calendar_list", allCalendars);
        editor.commit();
    }

    /**
     * Returns the first entry with the id, or null for a null or empty list or when nothing
     * matches; callers change the returned object in place.
     */
    private CalendarInfo findCalendar(List<CalendarInfo> infos, long calId) {
        if (infos != null && infos.size() > 0) {
            for (CalendarInfo info : infos) {
                if (info.id == calId) {
                    return info;
                }
            }
        }
        return null;
    }
}
