/*
 * Converts the repeat fields of a BaseRepeatObject to and from a flat org.json string with
 * snake_case keys, and copies the same fields onto a Schedule through its setters. Dates travel as
 * epoch milliseconds, and 0 in "repeat_stop_time" means there is no stop time. JSON errors are
 * printed and swallowed in both directions, so the caller gets back a string or an object,
 * possibly only partly filled, instead of an exception.
 */
package com.sollerix.android.calendar365.calendar;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用简单的 Json 编解码重复相关的字段
 * 数据类型为BaseRepeatObject以及其子类
 */
public class RepeatJsonCodec {
    /**
     * Builds one JSONObject from the getters. With org.json, a put with a null value drops the
     * key, so null repeat strings are simply absent from the output.
     */
    public static String toJsonString(BaseRepeatObject source) {
        JSONObject repeatJson = new JSONObject();

        try {
            repeatJson.put("start_time", source.getStartTime().getTime());
            repeatJson.put("duration", source.getDuration());
            repeatJson.put("timezone", source.getTimezone());
            repeatJson.put("repeat_type", source.getRepeatType());
            repeatJson.put("repeat_finished", source.isRepeatFinished());

            // 允许为空的字段
            if (source.getRepeatStopTime() != null)
                repeatJson.put("repeat_stop_time", source.getRepeatStopTime().getTime());
            else
                repeatJson.put("repeat_stop_time", 0);
            repeatJson.put("repeat_count", source.getRepeatCount());
            repeatJson.put("repeat_frequency", source.getRepeatFrequency());
            repeatJson.put("repeat_month", source.getRepeatMonth());
            repeatJson.put("repeat_monthday", source.getRepeatMonthDay());
            repeatJson.put("repeat_day", source.getRepeatDay());
            repeatJson.put("repeat_weekno", source.getRepeatWeekNumber());
            repeatJson.put("repeat_yearday", source.repeatYearDay);

        } catch (JSONException e) {
            // Any key added before the failure stays in the object, so the returned string can
            // hold only some of the fields.
            e.printStackTrace();
        }

        return repeatJson.toString();
    }

    /**
     * Fills a new BaseRepeatObject in key order. The first seven keys are read with getters that
     * throw when a key is absent. If one fails, the catch below leaves that field and every later
     * one at their defaults.
     */
    public static BaseRepeatObject fromJsonString(String repeatJsonString) {
        BaseRepeatObject result = new BaseRepeatObject();

        try {
            JSONObject repeatJson = new JSONObject(repeatJsonString);

            result.setStartTime(new Date(repeatJson.getLong("start_time")));
            result.setDuration(repeatJson.getInt("duration"));
            result.setTimezone(repeatJson.getString("timezone"));
            result.setRepeatType(repeatJson.getInt("repeat_type"));
            result.setRepeatFinished(repeatJson.getBoolean("repeat_finished"));
            // 允许为空的字段
            if (repeatJson.getLong("repeat_stop_time") != 0)
                result.setRepeatStopTime(new Date(repeatJson.getLong("repeat_stop_time")));
            else
                result.setRepeatStopTime(null);
            result.setRepeatCount(repeatJson.getInt("repeat_count"));
            result.setRepeatFrequency(repeatJson.getInt("repeat_frequency"));
            // These five string keys may be missing, because toJsonString drops null values. has()
            // maps a missing key back to null instead of throwing.
            if(repeatJson.has("repeat_month"))
                result.setRepeatMonth(repeatJson.getString("repeat_month"));
            else
                result.setRepeatMonth(null);
            if(repeatJson.has("repeat_monthday"))
                result.setRepeatMonthDay(repeatJson.getString("repeat_monthday"));
            else
                result.setRepeatMonthDay(null);
            if(repeatJson.has("repeat_day"))
                result.setRepeatDay(repeatJson.getString("repeat_day"));
            else
                result.setRepeatDay(null);
            if(repeatJson.has("repeat_weekno"))
                result.setRepeatWeekNumber(repeatJson.getString("repeat_weekno"));
            else
                result.setRepeatWeekNumber(null);
            if(repeatJson.has("repeat_yearday"))
                result.setRepeatYearDay(repeatJson.getString("repeat_yearday"));
            else
                result.setRepeatYearDay(null);
        } catch (JSONException e) {
            // result is still returned after a parse failure, holding whatever fields were set
            // before the bad key.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Copies through setters rather than fields, so Schedule's overrides apply. The repeat type is
     * set first, so the countdown check inside Schedule.setStartTime already sees the new type,
     * and a negative duration is clamped to 0.
     */
    public static void copyRepeatFields(Schedule target, BaseRepeatObject source) {
        target.setRepeatType(source.getRepeatType());
        target.setStartTime(source.getStartTime());
        target.setDuration(source.getDuration());
        target.setTimezone(source.getTimezone());
        target.setRepeatFinished(source.isRepeatFinished());
        target.setRepeatStopTime(source.getRepeatStopTime());
        target.setRepeatCount(source.getRepeatCount());
        target.setRepeatFrequency(source.getRepeatFrequency());
        target.setRepeatMonth(source.getRepeatMonth());
        target.setRepeatMonthDay(source.getRepeatMonthDay());
        target.setRepeatDay(source.getRepeatDay());
        target.setRepeatWeekNumber(source.getRepeatWeekNumber());
        target.setRepeatYearDay(source.getRepeatYearDay());
    }
}
