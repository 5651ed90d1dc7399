/*
 * Turns a schedule's alarm into a two-part, comma-separated text: a time label and a phrase saying
 * when the alarm falls relative to now. describeAlarm first reduces the alarm to a minute offset.
 * It then picks the date, time and phrase from that offset and from whether the schedule is
 * all-day, reading most phrases from the app's string resources through getString. The
 * isAllDayTitle flag changes a few phrases and also replaces the first part of the result.
 */
package com.sollerix.coco.mvp.calendaralarm;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.CalendarAlarmItem;
import com.sollerix.coco.nd.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 生成日程提醒的描述文本
 */
public class AlarmDescriber {
    /**
     * Works from the device's current time and default time zone, so the same alarm gives
     * different text as time passes. For a non-all-day schedule the offset is the signed number of
     * minutes from now to the item's alarm time. For an all-day schedule it is snapped to 0, 1440
     * or 4320 from getBeforeMinutes. The result has the form "label,phrase".
     */
    public static String describeAlarm(Context context, CalendarAlarmItem alarmItem, Schedule schedule, boolean isAllDayTitle) {
        Calendar todayCal = Calendar.getInstance();//当前时间
        String dateStr;
        // The schedule's start as 24-hour time in the default locale; it is the label for
        // non-all-day schedules unless a date is prefixed below.
        String hourStr = new SimpleDateFormat("HH:mm").format(schedule.getStartTime());
        String finalAlarmTimeStr;
        int alarmOffset = alarmItem.getBeforeMinutes();//提醒偏移量(以分钟为单位)
        Calendar alarmCal = Calendar.getInstance();//提醒时间对应的日历对象
        alarmCal.setTimeInMillis(alarmItem.getAlarmTime().getTime());
        int offset = 0;//偏移量(以分钟为单位)
        // Seconds are ignored, because only the day count, hour and minute fields are compared.
        // Example: now 10:20 and an alarm at 09:05 with a day count of 1 gives 1440 - 60 - 15 =
        // 1365 minutes. An alarm in the past gives a negative offset.
        if (!schedule.isAllDayEvent()) {
            int days = DateUtils.getDaysBetween(todayCal, alarmCal);
            offset += (days * 24 * 60);//加上天数偏移量
            int currentHour = todayCal.get(Calendar.HOUR_OF_DAY);//当前的小时
            int targetHour = alarmCal.get(Calendar.HOUR_OF_DAY);//提醒时间对应的小时
            offset += (targetHour - currentHour) * 60;
            int currentMinutes = todayCal.get(Calendar.MINUTE);//当前的分钟
            int targetMinutes = alarmCal.get(Calendar.MINUTE);//提醒时间对应的分钟
            offset += (targetMinutes - currentMinutes);
        } else {
            // All-day schedules distinguish only three cases: a before-minutes of 0; at least one
            // day but under two days, which becomes 1440; and three days or more, which becomes
            // 4320. Any other value leaves the offset at 0.
            if (alarmOffset == 0) {
                offset = 0;
            } else {
                if (24 * 60 <= alarmOffset && alarmOffset < 2 * 24 * 60) {
                    offset = 24 * 60;
                } else {
                    if (3 * 24 * 60 <= alarmOffset) {
                        offset = 3 * 24 * 60;
                    }
                }
            }

        }

        int time = offset;
        // dateStr starts as today's date in year-month-day form with no zero padding. It is moved
        // forward one or three days only when the offset is exactly 1440 or 4320.
        if (time == 24 * 60) {//明天
            todayCal.add(Calendar.DATE, 1);
            dateStr = todayCal.get(Calendar.YEAR) + "-" + (todayCal.get(Calendar.MONTH) + 1) + "-" + todayCal.get(Calendar.DAY_OF_MONTH);
        } else if (time == 3 * 24 * 60) {//三天后
            todayCal.add(Calendar.DATE, 3);
            dateStr = todayCal.get(Calendar.YEAR) + "-" + (todayCal.get(Calendar.MONTH) + 1) + "-" + todayCal.get(Calendar.DAY_OF_MONTH);
        } else {
            dateStr = todayCal.get(Calendar.YEAR) + "-" + (todayCal.get(Calendar.MONTH) + 1) + "-" + todayCal.get(Calendar.DAY_OF_MONTH);
        }

        // For all-day schedules the label carries the date plus a day hint, and the phrase is a
        // fixed resource for each case.
        if (schedule.isAllDayEvent()) {
            if (time == 0) {
                if(isAllDayTitle){
                    finalAlarmTimeStr = "全天日程";
                    dateStr = getString(context, R.string.today);
                } else {
                    finalAlarmTimeStr = getString(context, R.string.today) + "全天日程";
                    dateStr = getString(context, R.string.today_schedule);
                }
            }else if(time == 24 * 60){
                finalAlarmTimeStr = dateStr+"(明天)";
                dateStr = getString(context, R.string.tomorrow_schedule);
            }else if(time == 3 * 24 * 60){
                finalAlarmTimeStr = dateStr+"(三天后)";
                dateStr = getString(context, R.string.three_day_schedule);
            }else{
                int day = time/(3*24*60);
                finalAlarmTimeStr = dateStr+"("+day+"天后)";
                dateStr = day+"天后";
            }
        } else {

            // Only offsets above one hour prefix the date to the start time; negative offsets and
            // short offsets show the time alone.
            if (time > 60) {
                finalAlarmTimeStr = alarmCal.get(Calendar.YEAR) + "-" + (alarmCal.get(Calendar.MONTH) + 1) + "-" + alarmCal.get(Calendar.DAY_OF_MONTH) + " " + hourStr;
            } else {
                finalAlarmTimeStr = hourStr;
            }
            // Exact preset offsets map to fixed phrases first, so the general formatting below
            // sees only other values. An offset of 60 never reaches the hour branch, and 1440
            // never reaches the day branch.
            if (time == 0) {
                dateStr = isAllDayTitle? "今天" : getString(context, R.string.today_schedule);
            } else if (time == 5) {
                dateStr = getString(context, R.string.five_minutes);
            } else if (time == 10) {
                dateStr = getString(context, R.string.ten_minutes);
            } else if (time == 30) {
                dateStr = getString(context, R.string.thirty_minutes);
            } else if (time == 60) {
                dateStr = getString(context, R.string.one_hours);
            } else if (time == 24 * 60) {
                dateStr = "1天后";
            } else if (time == 3 * 24 * 60) {
                dateStr = getString(context, R.string.three_day_schedule);
            } else if (time < 0) {
                time = -time;
                if (24 * 60 < time) {
                    int day = time / (24 * 60);//得到对应的天数
                    time -= day * 24 * 60;//减去天数对应总分钟数
                    int hour = time / 60;
                    int minutes = time % 60;
                    if (hour > 0 && minutes > 0) {
                        dateStr = day + getString(context, R.string.day) + hour + getString(context, R.string.hour) + minutes + getString(context, R.string.minutes_before);
                    } else if (hour > 0 && minutes == 0) {
                        dateStr = day + getString(context, R.string.day) + hour + getString(context, R.string.hour_before);
                    } else if (hour == 0 && minutes > 0) {
                        dateStr = day + getString(context, R.string.day) + minutes + getString(context, R.string.minutes_before);
                    } else {
                        dateStr = day + getString(context, R.string.hour_noti);
                    }
                } else {
                    // Under one day: 90 gives 1 hour 30 minutes, 30 has its own phrase, and values
                    // below 60 give plain minutes.
                    if (time >= 60) {
                        int hour = time / 60;
                        int minutes = time % 60;
                        if (minutes > 0) {
                            dateStr = hour + context.getResources().getString(R.string.hour) + minutes + context.getResources().getString(R.string.minutes_before);
                        } else {
                            dateStr = hour + context.getResources().getString(R.string.hour_before);
                        }
                    } else {
                        if (time == 30) {
                            dateStr = context.getResources().getString(R.string.thirty_minutes_before);
                        } else {
                            dateStr = time + context.getResources().getString(R.string.minutes_before);
                        }
                    }
                }
            } else {
                // Future alarms use the same split with the "later" resources. An exact multiple
                // such as 2880 gives day 2 with no hour or minute part, so day_later is used.
                if (24 * 60 < time) {
                    int day = time / (24 * 60);//得到对应的天数
                    time -= day * 24 * 60;//减去天数对应总分钟数
                    int hour = time / 60;
                    int minutes = time % 60;
                    if (hour > 0 && minutes > 0) {
                        dateStr = day + getString(context, R.string.day) + hour + getString(context, R.string.hour) + minutes + getString(context, R.string.minutes_later);
                    } else if (hour > 0 && minutes == 0) {
                        dateStr = day + getString(context, R.string.day) + hour + getString(context, R.string.hour_later);
                    } else if (hour == 0 && minutes > 0) {
                        dateStr = day + getString(context, R.string.day) + minutes + getString(context, R.string.minutes_later);
                    } else {
                        dateStr = day + getString(context, R.string.day_later);
                    }
                } else {
                    // An offset of 60 was already handled above, so this test sees only larger
                    // values; 95 gives 1 hour 35 minutes, and 1 to 59 give plain minutes.
                    if (time > 60) {
                        int hour = time / 60;
                        int minutes = time % 60;
                        if (minutes > 0) {
                            dateStr = hour + getString(context, R.string.hour) + minutes + getString(context, R.string.minutes_later);
                        } else {
                            dateStr = hour + getString(context, R.string.hour_later);
                        }
                    } else {
                        dateStr = time + getString(context, R.string.minutes_later);
                    }
                }
            }
        }
        // With isAllDayTitle, the label is replaced by the schedule's own start date as month-day,
        // with the time added for non-all-day schedules.
        if(isAllDayTitle){
            SimpleDateFormat format;
            if (schedule.isAllDayEvent())
                format = new SimpleDateFormat("MM-dd");
            else
                format = new SimpleDateFormat("MM-dd HH:mm");
            return format.format(schedule.getStartTime())+","+dateStr;
        } else {
            return finalAlarmTimeStr+","+dateStr;
        }
    }

    /**
     * Thin wrapper over the context's resources; Android throws if the resource id does not exist.
     */
    private static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
