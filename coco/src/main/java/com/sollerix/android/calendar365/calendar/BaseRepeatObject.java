/*
 * Holds the timing and recurrence rule of a calendar item: start instant, duration, time zone,
 * repeat type, frequency and limits, text selectors for day, month, week and year day, and a list
 * of excepted occurrences. Fields are filled by Gson under the annotated keys or through the
 * setters. Getters turn the stored millisecond longs back into Date objects. A static helper
 * parses date strings, and clone gives a shallow copy.
 */
package com.sollerix.android.calendar365.calendar;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRepeatObject implements Cloneable, Serializable {
    /**
     * Kept fixed so Java-serialized copies stay readable; changing it makes previously serialized
     * data fail to deserialize.
     */
    private static final long serialVersionUID = -672906699040197062L;
    /**
     * Codes compared against repeatType; since repeatType is stored and serialized as a plain int,
     * these values must not change once data exists.
     */
    public static final int REPEAT_NONE = 0;
    public static final int REPEAT_SOLAR_BY_DAY = 1;
    public static final int REPEAT_SOLAR_BY_WEEK = 7;
    public static final int REPEAT_WORKDAY = 5;
    public static final int REPEAT_SOLAR_BY_MONTH = 31;
    public static final int REPEAT_SOLAR_BY_YEAR = 365;
    public static final int REPEAT_LUNAR_BY_MONTH = 29;
    public static final int REPEAT_LUNAR_BY_YEAR = 354;

    /**
     * Gson writes this key as startTime but also accepts start when reading; timezone below
     * likewise accepts tz.
     */
    @SerializedName(value = "startTime", alternate = {"start"})
    protected long startTime;
    @SerializedName("duration")
    protected int duration;
    @SerializedName(value = "timezone", alternate = {"tz"})
    protected String timezone;
    @SerializedName("repeatType")
    protected int repeatType;
    @SerializedName("repeatFrequency")
    protected int repeatFrequency;
    @SerializedName("repeatCount")
    protected int repeatCount;
    // 0 means no stop time
    @SerializedName("repeatStopTime")
    protected long repeatStopTime;
    @SerializedName("repeatFinished")
    protected boolean repeatFinished;
    @SerializedName("repeatDay")
    protected String repeatDay;
    @SerializedName("repeatMonthDay")
    protected String repeatMonthDay;
    @SerializedName("repeatMonth")
    protected String repeatMonth;
    @SerializedName("repeatWeekNumber")
    protected String repeatWeekNumber;
    @SerializedName("repeatYearDay")
    protected String repeatYearDay;
    protected long oStartTime;
    protected List<ScheduleExcept> except;

    // set methods
    public void setStartTime(Date date) {
        // A null date is stored as 0, so getStartTime then returns the epoch date rather than
        // null, unlike getRepeatStopTime.
        if (date != null) {
            startTime = date.getTime();
        } else {
            startTime = 0;
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public void setRepeatFrequency(int repeatFrequency) {
        this.repeatFrequency = repeatFrequency;
    }

    public void setoStartTime(Date date) {
        if (date != null)
            oStartTime = date.getTime();
        else
            oStartTime = 0;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatStopTime(Date date) {
        if (date != null)
            repeatStopTime = date.getTime();
        else
            repeatStopTime = 0;
    }

    public void setRepeatFinished(boolean finished) {
        repeatFinished = finished;
    }

    public void setRepeatDay(String repeatDay) {
        this.repeatDay = repeatDay;
    }

    public void setRepeatMonth(String repeatMonth) {
        this.repeatMonth = repeatMonth;
    }

    public void setRepeatMonthDay(String repeatMonthDay) {
        this.repeatMonthDay = repeatMonthDay;
    }

    public void setRepeatWeekNumber(String repeatWeekNumber) {
        this.repeatWeekNumber = repeatWeekNumber;
    }

    public void setRepeatYearDay(String repeatYearDay) {
        this.repeatYearDay = repeatYearDay;
    }

    public void setExcept(List<ScheduleExcept> except) {
        this.except = except;
    }

    // get methods
    public Date getStartTime() {
        // A fresh Date each call, so a caller changing it does not change the stored millis.
        return new Date(startTime);
    }

    public int getDuration() {
        return duration;
    }

    public String getTimezone() {
        // Writes the default into the field on first read, so later serialization includes it even
        // if it was never set.
        if (timezone == null) {
            timezone = "Asia/Shanghai";
        }
        return timezone;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public int getRepeatFrequency() {
        return repeatFrequency;
    }

    public Date getoStartTime() {
        return new Date(oStartTime);
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public Date getRepeatStopTime() {
        // 0 maps back to null, so setRepeatStopTime(null) round-trips as null, and a stop time
        // exactly at the epoch cannot be told apart from no stop time.
        if (repeatStopTime == 0)
            return null;
        else
            return new Date(repeatStopTime);
    }

    public boolean isRepeatFinished() {
        return repeatFinished;
    }

    public String getRepeatDay() {
        return repeatDay;
    }

    public String getRepeatMonth() {
        return repeatMonth;
    }

    public String getRepeatMonthDay() {
        return repeatMonthDay;
    }

    public String getRepeatWeekNumber() {
        return repeatWeekNumber;
    }

    public String getRepeatYearDay() {
        return repeatYearDay;
    }

    public List<ScheduleExcept> getExcept() {
        return except;
    }

    public List<Date> getExceptDate() {
        // Returns a new list, empty when except is null, with one date per exception in list
        // order.
        List<Date> dateList = new ArrayList<Date>();
        if (except != null)
            for (ScheduleExcept exception : except) {
                dateList.add(exception.getExceptDate());
            }
        return dateList;
    }

    protected boolean isNull(JSONObject jsonObject, String name) throws JSONException {
        // org.json get throws JSONException for an absent key, so this only answers for keys that
        // exist; a missing key throws instead of returning true.
        if (jsonObject.get(name) == JSONObject.NULL || jsonObject.isNull(name)) {
            return true;
        }
        return false;
    }

    @SuppressLint("SimpleDateFormat")
    public static Date StringToDate(String time, String format) {
        Date date = null;
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, unshared; it
        // parses in the default locale and time zone, not the timezone field.
        SimpleDateFormat formater = new SimpleDateFormat(format);
        try {
            date = formater.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public Object clone() {
        BaseRepeatObject b = null;
        try {
            // Shallow copy: the except list and its entries are shared with the original, so
            // editing one copy's list changes the other; the catch is not reached because the
            // class implements Cloneable.
            b = (BaseRepeatObject) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return b;
    }
}
