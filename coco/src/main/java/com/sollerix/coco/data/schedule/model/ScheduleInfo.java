/*
 * Holds one schedule's display data: the underlying Schedule, its alarm list, and flattened text
 * and time fields such as title, place, rule, start and end times, repeat type and lunar text.
 * Each member is a plain get or set of one field, with no checks or conversion, so null values
 * pass through unchanged. The fields are package-private, so code in the same package can read or
 * write them without going through the accessors.
 */
package com.sollerix.coco.data.schedule.model;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;

import java.util.List;

public class ScheduleInfo {
    /**
     * Kept separately from the flattened fields below. Setting it does not update the title, the
     * times or any other field, so callers must keep them consistent themselves.
     */
    Schedule schedule;
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getAlarms.
     */
    List<ScheduleAlarm> alarms;
    String title;
    String detail;
    String rule;
    String place;
    long startTime;
    long endTime;
    int repeatType;
    String remark;
    String tag;
    String lunarText;

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public List<ScheduleAlarm> getAlarms() {
        return alarms;
    }

    public String getLunarText() {
        return lunarText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTag() {
        return tag;
    }

    public String getPlace() {
        return place;
    }

    public String getRemark() {
        return remark;
    }

    public long getEndTime() {
        return endTime;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setAlarms(List<ScheduleAlarm> alarms) {
        this.alarms = alarms;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getDetail() {
        return detail;
    }

    public String getRule() {
        return rule;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public void setLunarText(String lunarText) {
        this.lunarText = lunarText;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
