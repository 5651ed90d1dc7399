/*
 * Holds one calendar schedule: identity, text, access and sync fields on top of the repeat rules
 * inherited from BaseRepeatObject, plus an Extension carrying per-day done and deleted markers,
 * category, label and the countdown flag. The per-day markers are day indexes counted from the
 * start time, so changing the start time changes which dates they refer to. Several setters keep
 * the countdown consistent: setting a repeating type, marking the schedule completed, or setting a
 * start time while the countdown cannot be shown each switch it off. getCountdownShowStatus
 * derives the visible state from the repeat type, completion, start date and stored flag. Gson
 * binds fields through their SerializedName annotations, the extension also round-trips as a JSON
 * string, and parceling writes the object as one Serializable.
 */
package com.sollerix.android.calendar365.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.funambol.util.r;
import com.google.gson.annotations.SerializedName;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.GsonHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Schedule extends BaseRepeatObject implements Parcelable
{
    @SerializedName("id")
    long id;
    @SerializedName("calendarId")
    long calendarId;
    @SerializedName("eventId")
    private long eventId;
    /**
     * New schedules default to the solar calendar type "S" unless JSON or a setter supplies "L".
     */
    @SerializedName("calendarType")
    String calendarType = CALENDAR_SOLAR;
    /**
     * Gson accepts either "ownerId" or "owner" when reading, and writes "ownerId".
     */
    @SerializedName(value = "ownerId",alternate = "owner")
    long ownerId;
    @SerializedName(value = "title",alternate = "text")
    String title;
    @SerializedName("location")
    String location;
    @SerializedName("description")
    String description;
    @SerializedName("accessType")
    int accessType;
    @SerializedName("allDayEvent")
    boolean allDayEvent;
    @SerializedName("statusBusy")
    boolean statusBusy;
    @SerializedName("checkCompleted")
    boolean checkCompleted;
    @SerializedName("syncState")
    String syncState;
    @SerializedName("uuid")
    String uuid;
    @SerializedName("url")
    String url;
    @SerializedName("created")
    long created;
    @SerializedName("modified")
    long modified;
    /**
     * Starts as an empty string, so a schedule built without JSON never returns null here.
     */
    @SerializedName("td")
    private String timeDescription = "";
    /**
     * begin and end hold epoch milliseconds, and 0 means unset. The Date accessors below translate
     * 0 to and from null.
     */
    private long begin;
    private long end;
    @SerializedName("fromType")
    private int fromType = 0;
    private boolean needCheckedRepeat;
    /**
     * Starts as a fresh Extension so the done, delete and countdown helpers can call getExtend()
     * without a null check, until setExtend or setExtension replaces it.
     */
    @SerializedName("extension")
    Extension extend = new Extension();

    public final static int UPDATE_RANGE_THIS_ONLY = 1;
    public final static int UPDATE_RANGE_AFTER = 2;
    public final static int UPDATE_RANGE_ALL = 3;

    // 日程来源，0：表示来自365日历，1：表示来自系统日历，2：表示来自谷歌日历
    public static final int FROM_365_CALENDAR = 0;
    public static final int FROM_SYSTEM_CALENDAR = 1;
    public static final int FROM_GOOLE_CALENDAR = 2;

    public static final int ACCESS_TYPE_LOCAL = 0;
    public static final int ACCESS_TYPE_WEB = 96;
    public static final int ACCESS_TYPE_PUBLIC = 91;
    public static final int ACCESS_TYPE_GROUP = 92;
    public static final int ACCESS_TYPE_HUODONG = 93;
    public static final int ACCESS_TYPE_WECHAT_OWNER = 94;
    public static final int ACCESS_TYPE_WECHAT_PARTICIPANT = 95;

    public static final String CALENDAR_LUNAR = "L";
    public static final String CALENDAR_SOLAR = "S";

    public static final String CATEGORY = "category";

    public static final int COUNTDOWN_OFF = 0;
    public static final int COUNTDOWN_ON = 1;

    public static final int COUNTDOWN_SHOW_STATUS_UNABLE_OFF = 0;
    public static final int COUNTDOWN_SHOW_STATUS_ABLE_OFF = 2;
    public static final int COUNTDOWN_SHOW_STATUS_ABLE_ON = 3;

    public static final String MESSAGE_HEADER = "来自365日历的邀请";
    public static final String MESSAGE_TAG = "点击添加到日历：\n";
    public static final String MESSAGE_ID = "calendar.example";

    public static final String SUNDAY = "SUN";
    public static final String MONDAY = "MON";
    public static final String TUESDAY = "TUE";
    public static final String WEDNESDAY = "WED";
    public static final String THURSDAY = "THU";
    public static final String FRIDAY = "FRI";
    public static final String SATURDAY = "SAT";

    public static final Creator<Schedule> CREATOR = new ScheduleParcelCreator();

    /**
     * Fixes the Java serialization stream identity that writeToParcel depends on.
     */
    private static final long serialVersionUID = -850472324784623525L;

    /**
     * A repeating schedule cannot be a countdown, so any type other than REPEAT_NONE switches the
     * countdown off. Setting REPEAT_NONE leaves the stored flag as it was.
     */
    @Override
    public void setRepeatType(int repeatType)
    {
        this.repeatType = repeatType;
        if (repeatType != REPEAT_NONE){
            // 如果不是单次就一定不是倒数日
            setCountdown(COUNTDOWN_OFF);
        }
    }

    public long getEventId()
    {
        return eventId;
    }

    public void setEventId(long eventId)
    {
        this.eventId = eventId;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    /**
     * The scid and suuid values live in the extension, not in fields of this class, so they travel
     * with getExtension's JSON.
     */
    public long getScid() {
        return this.getExtend().getsCID();
    }

    public void setScid(long id) {
        this.getExtend().setsCID(id);
    }

    public String getSuuid() {
        return this.getExtend().getsUUID();
    }

    public void setSuuid(String suuid) {
        this.getExtend().setsUUID(suuid);
    }

    public long getCalendarId()
    {
        return calendarId;
    }

    public void setCalendarId(long calendarId)
    {
        this.calendarId = calendarId;
    }

    public String getCalendarType()
    {
        return calendarType;
    }

    public void setCalendarType(String calendarType)
    {
        this.calendarType = calendarType;
    }

    public long getOwnerId()
    {
        return ownerId;
    }

    public void setOwnerId(long ownerId)
    {
        this.ownerId = ownerId;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public int getAccessType()
    {
        return accessType;
    }

    public void setAccessType(int accessType)
    {
        this.accessType = accessType;
    }

    public boolean isAllDayEvent()
    {
        return allDayEvent;
    }

    public void setAllDayEvent(boolean allDayEvent)
    {
        this.allDayEvent = allDayEvent;
    }

    public boolean isStatusBusy()
    {
        return statusBusy;
    }

    public void setStatusBusy(boolean statusBusy)
    {
        this.statusBusy = statusBusy;
    }

    public boolean isCheckCompleted()
    {
        return checkCompleted;
    }

    /**
     * Completing a schedule switches its countdown off. Unchecking does not turn it back on.
     */
    public void setCheckCompleted(boolean checkCompleted)
    {
        this.checkCompleted = checkCompleted;
        if (checkCompleted) {
            this.setCountdown(COUNTDOWN_OFF);
        }
    }

    public String getSyncState()
    {
        return syncState;
    }

    public void setSyncState(String syncState)
    {
        this.syncState = syncState;
    }

    public String getUuid()
    {
        return uuid;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public long getCreated()
    {
        return created;
    }

    public void setCreated(long created)
    {
        this.created = created;
    }

    public long getModified()
    {
        return modified;
    }

    public void setModified(long modified)
    {
        this.modified = modified;
    }

    public boolean isNeedCheckedRepeat()
    {
        return needCheckedRepeat;
    }

    public void setNeedCheckedRepeat(boolean needCheckedRepeat)
    {
        this.needCheckedRepeat = needCheckedRepeat;
    }

    /**
     * Returns a new Date each call, so changing the returned object does not change the schedule.
     * An unset value of 0 comes back as null.
     */
    public Date getBegin()
    {
        return begin == 0 ? null : new Date(begin);
    }

    public void setBegin(Date begin)
    {
        if (begin != null)
            this.begin = begin.getTime();
        else
            this.begin = 0;
    }

    public Date getEnd()
    {
        return end == 0 ? null : new Date(end);
    }

    public void setEnd(Date end)
    {
        if (end != null)
            this.end = end.getTime();
        else
            this.end = 0;
    }

    public String getTimeDescription()
    {
        return timeDescription;
    }

    public void setTimeDescription(String timeDescription)
    {
        this.timeDescription = timeDescription;
    }

    @Override
    public void setTimezone(String timeZone) {
        this.timezone = timeZone;
    }

    /**
     * Lazily fills in "Asia/Shanghai" when no zone is set, so this getter writes the field and
     * later serialization includes that zone.
     */
    @Override
    public String getTimezone() {
        if (this.timezone == null) {
            this.timezone = "Asia/Shanghai";
        }
        return this.timezone;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    /**
     * Negative durations are clamped, so setDuration(-30) stores 0 while setDuration(45) stores
     * 45.
     */
    @Override
    public void setDuration(int duration) {
        this.duration = (duration < 0 ? 0 : duration);
    }

    /**
     * Marks the occurrence on day as done. It stores the index that DateUtils.getDaysBetweenDates
     * gives from the start time to day, and the contains check keeps each index in the list once.
     */
    public void checkDoneByDay(Date day){
        int dayIndex = DateUtils.getDaysBetweenDates(getStartTime(), day);
        if (!getExtend().getDone().contains(dayIndex)){
            getExtend().getDone().add(dayIndex);
        }
    }

    public void uncheckDoneByDay(Date day){
        int dayIndex = DateUtils.getDaysBetweenDates(getStartTime(), day);
        if (getExtend().getDone().contains(dayIndex)){
            // The index is boxed so the call removes the matching value rather than the element at
            // position dayIndex.
            getExtend().getDone().remove(Integer.valueOf(dayIndex));
        }
    }

    /**
     * Records the occurrence on day as deleted, using the same day index as the done list, with no
     * duplicates. The only way to undo it here is clearDelete, which drops every deleted day.
     */
    public void deleteByDay(Date day){
        int dayIndex = DateUtils.getDaysBetweenDates(getStartTime(), day);
        if (!getExtend().getDelete().contains(dayIndex)){
            getExtend().getDelete().add(dayIndex);
        }
    }

    public void clearDone(){
        getExtend().getDone().clear();
    }

    public void clearDelete(){
        getExtend().getDelete().clear();
    }

    public boolean isDoneByDay(Date day){
        int dayIndex = DateUtils.getDaysBetweenDates(getStartTime(), day);
        return getExtend().getDone().contains(dayIndex);
    }

    /**
     * True once any day is marked done, whichever day it is.
     */
    public boolean isDoneBoo(){
        return getExtend().getDone().size() > 0;
    }

    public boolean isDeleteBoo(){
        return getExtend().getDelete().size() > 0;
    }

    @Override
    public int getRepeatType()
    {
        return repeatType;
    }

    @Override
    public List<ScheduleExcept> getExcept()
    {
        return except;
    }

    public Extension getExtend(){
        return extend;
    }

    /**
     * Serializes the whole extension to a JSON string, which setExtension can parse back.
     */
    public String getExtension(){
        return this.getExtend().toJson();
    }

    public void setExtension(String extend){
        if (r.a(extend)){
            return;
        }
        // Replaces the extension object outright, so any value set on the previous one is lost.
        // When r.a(extend) holds, the method returns early and the current extension is kept.
        Extension extension = GsonHolder.getInstance().fromJson(extend, Extension.class);
        this.extend = extension;
    }

    public void setExtend(Extension extend){
        this.extend = extend;
    }

    public String getCategory(){
        return this.getExtend().getCategory();
    }

    public void setCategory(String category){
        this.getExtend().setCategory(category);
    }

    public String getLabelId(){
        return this.getExtend().getLabelId();
    }

    public void setLabelId(String labelId){
        this.getExtend().setLabelId(labelId);
    }

    public Boolean isLandray(){
        return this.getExtend().isLandray();
    }

    public void setLandray(Boolean isLandray){
        this.getExtend().setLandray(isLandray);
    }

    @Override
    public void setExcept(List<ScheduleExcept> except)
    {
        this.except = except;
    }

    /**
     * The countdown check runs before the new start time is stored, so it judges the old start
     * time with the current repeat type and completion. If the countdown cannot be shown for that
     * schedule, the flag is turned off.
     */
    @Override
    public void setStartTime(Date startTime) {
        // 如果倒数日状态是不可显示，就把日程设成非倒数日的。
        if(getCountdownShowStatus() == COUNTDOWN_SHOW_STATUS_UNABLE_OFF){
            setCountdown(COUNTDOWN_OFF);
        }
        super.setStartTime(startTime);
    }

    /**
     * Builds a new list on each call. It is empty when except is null and otherwise holds each
     * exception's date in list order.
     */
    @Override
    public List<Date> getExceptDate()
    {
        List<Date> list = new ArrayList<Date>();
        if (except != null)
            for (ScheduleExcept se : except)
            {
                list.add(se.getExceptDate());
            }
        return list;
    }

    @Override
    public boolean isRepeatFinished() {
        return repeatFinished;
    }

    @Override
    public void setRepeatFinished(boolean repeatFinished) {
        this.repeatFinished = repeatFinished;
    }

    @Override
    public String getRepeatWeekNumber(){
        return repeatWeekNumber;
    }

    @Override
    public void setRepeatWeekNumber(String weekNumber){
        this.repeatWeekNumber = weekNumber;
    }

    @Override
    public String getRepeatMonth() {
        return repeatMonth;
    }

    @Override
    public void setRepeatMonth(String month) {
        this.repeatMonth = month;
    }

    @Override
    public String getRepeatMonthDay() {
        return repeatMonthDay;
    }

    @Override
    public void setRepeatMonthDay(String monthDay) {
        this.repeatMonthDay = monthDay;
    }

    @Override
    public String getRepeatYearDay() {
        return repeatYearDay;
    }

    @Override
    public void setRepeatYearDay(String yearDay) {
        this.repeatYearDay = yearDay;
    }

    @Override
    public int getRepeatCount() {
        return repeatCount;
    }

    @Override
    public void setRepeatCount(int count) {
        this.repeatCount = count;
    }

    @Override
    public int getRepeatFrequency() {
        return repeatFrequency;
    }

    @Override
    public void setRepeatFrequency(int frequency) {
        this.repeatFrequency = frequency;
    }

    @Override
    public String getRepeatDay() {
        return repeatDay;
    }

    @Override
    public void setRepeatDay(String weekday) {
        this.repeatDay = weekday;
    }

    /**
     * Writes the whole object graph as one Java-serialized value rather than field by field. flags
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeSerializable(this);
    }

    public int getCountdown() {
        return getExtend().getCountdown();
    }

    /**
     * Measures against the current clock, so the same schedule can give a different status on a
     * later day.
     */
    public int getCountdownShowStatus() {
        return this.getCountdownShowStatus(getStartTime(), new Date());
    }

    /**
     * 倒数日显示状态（设定非单次的时候会自动把倒数日干掉）
     *  - COUNTDOWN_SHOW_STATUS_UNABLE_OFF：不可显示倒数日
     *  - COUNTDOWN_SHOW_STATUS_ABLE_OFF：可显示，用户已关闭倒数日
     *  - COUNTDOWN_SHOW_STATUS_ABLE_ON：可显示，倒数日已开启
     * @param startTime 日程开始时间
     * @param now 当前时间
     * @return 状态码
     */
    public int getCountdownShowStatus(Date startTime, Date now) {
        // A countdown can be shown only for a one-off, not completed schedule whose day count from
        // startTime to now, as DateUtils reports it, is negative. If any of the three tests fails,
        // the result is UNABLE_OFF before the stored flag is read.
        if (getRepeatType() != REPEAT_NONE // 非单次事件
                || isCheckCompleted()   // 提醒完成
                || DateUtils.getDaysBetweenDates(startTime, now) >= 0) {
            return COUNTDOWN_SHOW_STATUS_UNABLE_OFF;
        } else if (getCountdown() == COUNTDOWN_OFF) {   // 用户关闭倒数日
            return COUNTDOWN_SHOW_STATUS_ABLE_OFF;
        } else {
            return COUNTDOWN_SHOW_STATUS_ABLE_ON;
        }
    }

    /**
     * The flag is kept in the extension, so it is saved with getExtension's JSON and lost when
     * setExtension replaces the extension.
     */
    public void setCountdown(int countdown){
        getExtend().setCountdown(countdown);
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Reports no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

}
