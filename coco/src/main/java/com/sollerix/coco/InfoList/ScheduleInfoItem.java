/*
 * Holds one schedule entry for the list: its text, location, category, start and end values,
 * repeat type, event id, priority, participant list, underlying Schedule object and several flags.
 * Each accessor stores or returns one field without validation, and setSelectable alone returns
 * this so it can be chained after construction.
 */
package com.sollerix.coco.InfoList;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.entities.ScheduleUser;

import java.util.ArrayList;

public class ScheduleInfoItem extends InfoItem {

    /**
     * There is no setter for it; code outside this package adds participants through the live list
     * returned by getUsers.
     */
    ArrayList<ScheduleUser> users = new ArrayList<>();
    String remark;
    String summary;
    Schedule schedule;
    String location;
    String category;
    String iconText;
    /**
     * Start and end are independent raw values; no ordering between them is enforced here.
     */
    long startTime;
    int repeatType;
    long endTime;
    long eventId;
    int priority;
    boolean shared;
    boolean recurring;
    /**
     * reminderSet and selectable are set false explicitly; the other flags get the same default
     * implicitly.
     */
    boolean reminderSet = false;
    boolean allDay;
    boolean selectable = false;
    boolean completed;

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return this.completed;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLocation() {
        return this.location;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * Returns the live list, so additions through it change this item.
     */
    public ArrayList<ScheduleUser> getUsers() {
        return this.users;
    }

    public String getCategory() {
        return this.category;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public Schedule getSchedule() {
        return this.schedule;
    }

    public long getEventId() {
        return this.eventId;
    }

    public String getRemark() {
        return this.remark;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public boolean isAllDay() {
        return this.allDay;
    }

    public boolean isReminderSet() {
        return reminderSet;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public boolean isShared() {
        return this.shared;
    }

    /**
     * Stores the reference, so later changes to that Schedule object show through getSchedule.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setReminderSet(boolean reminderSet) {
        this.reminderSet = reminderSet;
    }

    /**
     * Returns this so a caller can write new ScheduleInfoItem().setSelectable(true) inline, for
     * example when adding to a list.
     */
    public ScheduleInfoItem setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIconText() {
        return this.iconText;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }
}
