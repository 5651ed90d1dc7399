/*
 * Groups four private preference files behind one object: a followers store of string values, and
 * three link files (schedule, calendar and source) that clearLinks empties together.
 * hasActiveSchedule does not touch these files; it looks the schedule up through
 * CalendarScheduleStore instead.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;

//程序间跳转章
public class LinkPrefs {
    private SharedPreferences scheduleLinkPrefs;//日程跳转参数
    private SharedPreferences calendarLinkPrefs;//日历跳转参数
    private SharedPreferences followersPrefs;//关注
    private SharedPreferences srcLinkPrefs;//跳转过来的应用

    public LinkPrefs(Context context) {
        scheduleLinkPrefs = context.getSharedPreferences("schedule_link", Context.MODE_PRIVATE);
        calendarLinkPrefs = context.getSharedPreferences("calendar_link", Context.MODE_PRIVATE);
        srcLinkPrefs = context.getSharedPreferences("src_link", Context.MODE_PRIVATE);
        followersPrefs = context.getSharedPreferences("folloers", Context.MODE_PRIVATE);
    }

    public boolean hasActiveSchedule(Context context, String Guid) {
        // A new store is built on every call; the result is true only when a schedule with that id
        // exists and its sync state is not "d", so a null state also counts as active.
        CalendarScheduleStore store = new CalendarScheduleStore(context);
        Schedule schedule = store.getScheduleByUuid(Guid);
        return schedule != null && !"d".equals(schedule.getSyncState());
    }

    //////////////////////////////关注用户ids
    public String getFollowers(String key) {
        // An unknown key yields the string "{}" rather than null.
        return followersPrefs.getString(key, "{}");
    }

    public void putFollower(String key, String value) {
        followersPrefs.edit().putString(key, value).commit();
    }

    public void removeFollower(String key) {
        followersPrefs.edit().remove(key).commit();
    }

    /////////////////////////////////日程跳转
    public void clearLinks() {
        // Only the three link files are cleared; the followers file keeps its entries.
        scheduleLinkPrefs.edit().clear().commit();
        calendarLinkPrefs.edit().clear().commit();
        srcLinkPrefs.edit().clear().commit();
    }

    @Deprecated
    public boolean hasScheduleLink(String key) {
        return scheduleLinkPrefs.contains(key);
    }

    @Deprecated
    public String getScheduleLink(String key) {
        // Returns null when the key is absent; hasScheduleLink checks presence without reading the
        // value.
        return scheduleLinkPrefs.getString(key, null);
    }

    @Deprecated
    public String getSrcLink(String key) {
        // The source link falls back to "", and the calendar link below falls back to 0.
        return srcLinkPrefs.getString(key, "");
    }

    @Deprecated
    public long getCalendarLink(String key) {
        return calendarLinkPrefs.getLong(key, 0);
    }
}
