/*
 * Holds one schedule entry read from JSON by Gson, together with its list of followers. Annotated
 * fields take their values from the named keys. Summary, end and icon carry no annotation, so Gson
 * matches them by field name. The start time is kept as text and converted to epoch milliseconds
 * each time getStartTime is called; every other member is a plain getter or setter.
 */
package com.sollerix.coco.mvp.group.data;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ContactSchedule {
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("allday_event")
    private boolean isAllday;
    @SerializedName("duration")
    private int duration;
    @SerializedName("alarmSize")
    private int alarmCount=0;
    @SerializedName("from")
    private String from;
    @SerializedName("text")
    private String text;
    @SerializedName("id")
    private long id;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("cid")
    private long cid;
    @SerializedName("isGroupCalendar")
    private boolean isGroupCalendar;
    @SerializedName("followers")
    private List<ScheduleFollower> followers;

    String summary;
    String end;
    int icon;

    public int getAlarmCount() {
        return alarmCount;
    }

    public long getCid() {
        return cid;
    }

    public int getDuration() {
        return duration;
    }

    public String getEnd() {
        return end;
    }

    public List<ScheduleFollower> getFollowers() {
        return followers;
    }

    public String getFrom() {
        return from;
    }

    public int getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    /**
     * Parses the stored text with the pattern year-month-day hour:minute in the device's default
     * time zone and returns milliseconds since the epoch. A new formatter is built on every call,
     * so no SimpleDateFormat instance is shared between threads; that class is not thread-safe.
     */
    public long getStartTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return df.parse(startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Text that does not match the pattern is logged and yields 0.
        return 0;
    }

    public String getSummary() {
        return summary;
    }

    public String getText() {
        return text;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isAllday() {
        return isAllday;
    }

    public boolean isGroupCalendar() {
        return isGroupCalendar;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public void setAllday(boolean allday) {
        isAllday = allday;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setFollowers(List<ScheduleFollower> followers) {
        this.followers = followers;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGroupCalendar(boolean groupCalendar) {
        isGroupCalendar = groupCalendar;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Prints the raw start text rather than the parsed time, and leaves out summary and end.
     */
    @Override
    public String toString() {
        return "ContactSchedule{" +
                "startTime=" + startTime +
                ", isAllday=" + isAllday +
                ", duration=" + duration +
                ", alarmCount=" + alarmCount +
                ", from='" + from + '\'' +
                ", text='" + text + '\'' +
                ", id=" + id +
                ", uuid='" + uuid + '\'' +
                ", cid=" + cid +
                ", isGroupCalendar=" + isGroupCalendar +
                ", followers=" + followers +
                ", icon=" + icon +
                '}';
    }
}
