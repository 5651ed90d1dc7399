/*
 * Builds Chinese display text for schedules and their repeat rules, removes shared copies from a
 * schedule list, parses schedule JSON, finds a schedule's first occurrence and reads and writes
 * rows of the schedule_alarm table through a content provider. For text, getRepeatDescription
 * picks either the short form from getSimpleRepeatDescription or the full rule from
 * getRepeatRuleText. For alarms, addAlarms builds ScheduleAlarm objects, toContentValues turns
 * each into a row for a batch insert, and then a ScheduleSaveTask starts; every query passes its
 * cursor to cursorToAlarms, which turns rows back into objects. The class keeps no fields: each
 * call makes its own resolver, formatters and calendars, so calls need no set order.
 */
package com.sollerix.android.calendar365.calendar;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.widget.Toast;

import com.funambol.util.r;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sollerix.android.calendar365.calendar.util.AbsScheduleRepeatExpand;
import com.sollerix.android.calendar365.calendar.util.RepeatExpander;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.AlarmScheduler;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.NetworkHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleUtils {
    /**
     * 剔除被分享出去的日程
     */
    public static List<Schedule> excludeSharedCopies(Context context, List<Schedule> schedules) {
        // The primary calendar id is read once, and every schedule in the list is compared with
        // it.
        long sysCanId = new CalendarScheduleStore(context).getPrimaryCalendarId();
        List<Schedule> result = new ArrayList<Schedule>(); 
        // Skip a shared schedule outside the primary calendar when the primary calendar holds a shared copy of it.
        for(Schedule schedule : schedules) {
            boolean isScheduleShared = false;
            // Only a schedule outside the primary calendar whose access type is 91 or 92 can be
            // dropped; schedules in the primary calendar are always kept.
            if (schedule.getCalendarId() != sysCanId && (schedule.getAccessType() == Schedule.ACCESS_TYPE_GROUP || schedule.getAccessType() == Schedule.ACCESS_TYPE_PUBLIC)) {
                // This inner scan covers the whole list for each candidate, so the cost grows with
                // the square of the list size. For example, A in calendar 5 with uuid "x" and B in
                // the primary calendar with suuid "x" (both type 91 or 92) gives a result of B
                // alone.
                for (Schedule tempSchedule : schedules) {
                    if (tempSchedule.getCalendarId() == sysCanId && (tempSchedule.getAccessType() == Schedule.ACCESS_TYPE_GROUP || tempSchedule.getAccessType() == Schedule.ACCESS_TYPE_PUBLIC) &&
                        tempSchedule.getSuuid().equals(schedule.getUuid())) {
                        isScheduleShared = true;
                        break;
                    }
                }
            }
            // Order is kept: kept schedules appear in the result in the same order as in the
            // input.
            if (!isScheduleShared) {
                result.add(schedule);
            }
        }
        return result;
    }
    
    /**
     * 获取RepeatObject重复描述
     * @return 重复描述
     */
    public static String getRepeatDescription(Context context, BaseRepeatObject repeatObject, boolean singleLine) {
        // Returns the full rule text when the repeat has any detail that the short form can't
        // show, and the short form otherwise.
        boolean expandRepeatRuleText = false;
        // By Java precedence this reads as (type is not 0 and (frequency > 1, a count, a stop
        // time, or more than one weekday)) or (type 31 and r.a on the month day). A weekly rule on
        // Monday only, with frequency 1 and no count or stop time, takes the short form.
        if (repeatObject.getRepeatType() != BaseRepeatObject.REPEAT_NONE && (repeatObject.getRepeatFrequency() > 1 || repeatObject.getRepeatCount() != 0 || repeatObject.getRepeatStopTime() != null || 
                AbsScheduleRepeatExpand.parseWeekDays(repeatObject.getRepeatDay()).size() > 1) || 
                repeatObject.getRepeatType() == BaseRepeatObject.REPEAT_SOLAR_BY_MONTH && r.a(repeatObject.getRepeatMonthDay()) ) {
            expandRepeatRuleText = true;
        }
        if (expandRepeatRuleText) {
            return getRepeatRuleText(context, repeatObject, singleLine);
        }
        else {
            return getSimpleRepeatDescription(context, repeatObject, singleLine);
        }
    }

 public static String getSimpleRepeatDescription(Context context, BaseRepeatObject repeatObject, boolean singleLine) {
        // Type 29 and type 354 use the lunar date of the start time, so it is worked out before
        // the switch even for types that don't use it.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(repeatObject.getStartTime());
        LunarDate lunarDate = new LunarDate(calendar);
        String repeatDesc = "";
        switch (repeatObject.getRepeatType()) {
            case 1: // 每天
                repeatDesc = context.getString(R.string.every_day);
                break;
            case 5: {// 每工作日
                repeatDesc = context.getString(R.string.every_workday);
                break;
            }
            case 7: // 每周
                // The table maps 1 to 日 through 7 to 六, which matches Calendar.SUNDAY through
                // Calendar.SATURDAY; slot 0 is a filler. Only the first weekday is shown, and the
                // list must hold at least one entry for get(0).
                List<Integer> weeks = AbsScheduleRepeatExpand.parseWeekDays(repeatObject.getRepeatDay());
                String[] numbers = {"", "日", "一", "二", "三", "四", "五", "六"};
                repeatDesc = context.getString(R.string.every_week) + numbers[weeks.get(0)];
                break;
            case 31:
                // The month day must be an integer string, or parseInt throws
                // NumberFormatException. A positive value gives the day itself, -1 means the last
                // day, and any other negative value counts back from the end: "-3" gives
                // 每月倒数第3日重复.
                int repeatDay = Integer.parseInt(repeatObject.getRepeatMonthDay());
                if (repeatDay > 0) {
                    repeatDesc = context.getString(R.string.every_month) + repeatObject.getRepeatMonthDay() + "日";
                }
                else {
                    if (repeatDay == -1) {
                        repeatDesc = "每月最后一天重复";
                    }
                    else {
                        repeatDesc = "每月倒数第" + Math.abs(repeatDay) + "日重复";
                    }
                }
                break;
            case 29:
                repeatDesc = context.getString(R.string.lunar) + context.getString(R.string.every_month)
                        + LunarDate.formatDay(lunarDate.getDay());
                break;
            case 354:
                repeatDesc = context.getString(R.string.lunar) + context.getString(R.string.every_year)
                        + lunarDate.getLunarMonthDay();
                break;
            case 365:
                // The stored month is zero-based, so "0" becomes 1 before padding. The month day
                // is passed through DateUtil.normalizeTime as a string.
                repeatDesc = context.getString(R.string.every_year)
                        + DateUtil.padTwoDigits(Integer.parseInt(repeatObject.getRepeatMonth()) + 1)
                        + "月"
                        + DateUtil.normalizeTime(repeatObject.getRepeatMonthDay()) + "日";
                break;
            default:
                // Type 0 and any type not listed above fall back to the only-once text.
                repeatDesc = context.getString(R.string.only_once);
        }
        return repeatDesc;
    }
    
    public static Schedule parseSchedule(String json) {
        // A new Gson is built on every call, with ScheduleDeserializer registered, so Schedule
        // fields are read by that deserializer and not by Gson's default reflection.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Schedule.class, new ScheduleDeserializer());
        Gson gson = builder.create();
        return gson.fromJson(json, Schedule.class);
    }
    
    /**
     * The alarm for this schedule is set first and AlarmScheduler.setNextAlarm runs after it, so
     * the next-alarm step sees the alarm just set.
     */
    public void saveSchedule(Schedule schedule,Context context) {
        AlarmScheduler scheduler = new AlarmScheduler();
        scheduler.setAlarmForSchedule(context, schedule);
        AlarmScheduler.setNextAlarm(context);
    }
    
    public void insertAlarms(Context context, List<ScheduleAlarm> allAlarms) {
        
        // All inserts go into one batch through applyBatch. A RemoteException or
        // OperationApplicationException is only printed, so the caller gets no sign that the rows
        // were not written.
        ContentResolver contentResolver = context.getContentResolver();
        Uri inserUri = Uri.parse("content://com.sollerix.coco.provider.database/name/schedule_alarm");
        ContentValues cvAlarm = new ContentValues();
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for(ScheduleAlarm alarm : allAlarms) {
            ContentValues values = toContentValues(alarm);
            ops.add(ContentProviderOperation.newInsert(inserUri)  
                    .withValues(values)  
                    .build());
        }
        try {
            contentResolver.applyBatch("com.sollerix.coco.provider.database", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    public void startSyncTask(Context mContext, String result, long scheduleId, Handler handler) {
        // The task starts only when NetworkHelper reports a network; otherwise a long toast shows
        // the internet error string and nothing else happens.
        if (NetworkHelper.isNetworkAvailable(mContext)) {
            ScheduleFollowTask task = new ScheduleFollowTask(this, mContext, mContext, handler);
            task.setShowDialog(true)
            .setTitle(R.string.process_dialog_title)
            .setMessage(R.string.follow_dialog_content)
            .setCancelable(false)
            .execute(new String[]{result, String.valueOf(scheduleId)});
        }else{
            Toast.makeText(mContext, 
                    mContext.getString(R.string.internet_err),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 时间描写叙述
     *
     * @return 时间描写叙述
     */

    @SuppressLint("SimpleDateFormat")
    public static String getTimeDescription(boolean isCompact,
                                            BaseRepeatObject repeatObject) {
        StringBuilder timeDescription = new StringBuilder();
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        Calendar currentCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTime(repeatObject.getStartTime());
        // Duration is in seconds. Casting it to long before multiplying by 1000 keeps long
        // durations from overflowing int arithmetic, so 3600 gives an end one hour after the
        // start.
        endCalendar.setTimeInMillis(repeatObject.getStartTime().getTime()
                + (long) repeatObject.getDuration() * 1000l);
        // The short numeric date form is used only when start and end both fall in the current
        // year; otherwise the year-month-day form with 年月日 is used.
        if (DateUtils.isSameYear(startCalendar, endCalendar) 
                && DateUtils.isSameYear(startCalendar, currentCalendar)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyy-MM-dd");
            timeDescription.append(dateFormat.format(startCalendar.getTime()));
            timeDescription.append(" ");
            timeDescription.append(DateUtil.getWeekName(startCalendar
                    .get(Calendar.DAY_OF_WEEK)));
            // Compact mode shows dates and weekdays only, with no clock times; it adds an end date
            // only when the span crosses midnight.
            if (isCompact) {
                if (!DateUtils.isSameDay(startCalendar, endCalendar)) {
                    timeDescription.append(" 开始");
                    timeDescription.append(" - ");
                    timeDescription.append(dateFormat.format(endCalendar
                            .getTime()));
                    timeDescription.append(" ");
                    timeDescription.append(DateUtil
                            .getWeekName(endCalendar
                                    .get(Calendar.DAY_OF_WEEK)));
                    timeDescription.append(" 结束");
                } else {
                    timeDescription.append(" 开始");
                }
            } else {
                if (DateUtils.isSameDay(startCalendar, endCalendar)) {
                    // A zero duration makes start equal end, so only the start time is shown.
                    if (startCalendar.getTimeInMillis() == endCalendar
                            .getTimeInMillis()) {
                        timeDescription.append(" ");
                        timeDescription.append(timeFormat.format(startCalendar
                                .getTime()));
                        timeDescription.append(" 开始");
                    } else {
                        timeDescription.append(" ");
                        timeDescription.append(timeFormat.format(startCalendar
                                .getTime()));
                        timeDescription.append("开始");
                        timeDescription.append(" ~ ");
                        timeDescription.append(timeFormat.format(endCalendar
                                .getTime()));
                        timeDescription.append("结束");
                    }
                } else {
                    // A span that crosses days in non-compact mode puts the end on a second line,
                    // as date, weekday and time.
                    timeDescription.append(" ");
                    timeDescription.append(timeFormat.format(startCalendar
                            .getTime()));
                    timeDescription.append(" 开始");
                    timeDescription.append("\n");
                    timeDescription.append(dateFormat.format(endCalendar
                            .getTime()));
                    timeDescription.append(" ");
                    timeDescription.append(DateUtil.getWeekName(endCalendar
                            .get(Calendar.DAY_OF_WEEK)));
                    timeDescription.append(" ");
                    timeDescription.append(timeFormat.format(endCalendar
                            .getTime()));
                    timeDescription.append(" 结束");
                }
            }
        } else {
            /* 日期格式为 yyyy年MM月dd日，后接星期 */
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            timeDescription.append(dateFormat.format(startCalendar.getTime()));
            timeDescription.append(" ");
            timeDescription.append(DateUtil.getWeekName(startCalendar
                    .get(Calendar.DAY_OF_WEEK)));

            // Here the start lies outside the current year or the end lies in another year than
            // the start; the next checks still format by whether start and end share a year.
            if (DateUtils.isSameYear(startCalendar, endCalendar)) {
                if (isCompact) {
                    if (DateUtils.isSameMonth(startCalendar, endCalendar)) {
                        if (!DateUtils.isSameDay(startCalendar, endCalendar)) {
                            timeDescription.append(" 开始");
                            // Inside one month the end date is cut to the day alone: a start on
                            // the 3rd and an end on the 5th shows the end as 05日 with its weekday.
                            dateFormat.applyPattern("dd日");

                            timeDescription.append(" - ");
                            timeDescription.append(dateFormat.format(endCalendar
                                    .getTime()));
                            timeDescription.append(" ");
                            timeDescription.append(DateUtil
                                    .getWeekName(endCalendar
                                            .get(Calendar.DAY_OF_WEEK)));
                            timeDescription.append(" 结束");
                        } else {
                            timeDescription.append(" 开始");
                        }
                    } else {
                        timeDescription.append(" ");
                        timeDescription.append(timeFormat.format(startCalendar
                                .getTime()));
                        timeDescription.append(" 开始");
                        timeDescription.append("\n");
                        timeDescription.append(dateFormat.format(endCalendar
                                .getTime()));
                        timeDescription.append(" ");
                        timeDescription.append(DateUtil
                                .getWeekName(endCalendar
                                        .get(Calendar.DAY_OF_WEEK)));
                        timeDescription.append(" ");
                        timeDescription.append(timeFormat.format(endCalendar
                                .getTime()));
                        timeDescription.append(" 结束");
                    }
                } else {
                    if (DateUtils.isSameDay(startCalendar, endCalendar)) {
                        if (startCalendar.getTimeInMillis() == endCalendar
                                .getTimeInMillis()) {
                            timeDescription.append(" ");
                            timeDescription.append(timeFormat
                                    .format(startCalendar.getTime()));
                            timeDescription.append("开始");
                        } else {
                            timeDescription.append(" ");
                            timeDescription.append(timeFormat
                                    .format(startCalendar.getTime()));
                            timeDescription.append("开始");
                            timeDescription.append(" - ");
                            timeDescription.append(timeFormat
                                    .format(endCalendar.getTime()));
                            timeDescription.append("结束");
                        }
                    } else {
                        timeDescription.append(" ");
                        timeDescription.append(timeFormat
                                .format(startCalendar.getTime()));
                        timeDescription.append(" 开始");
                        timeDescription.append("\n");
                        timeDescription.append(dateFormat.format(endCalendar
                                .getTime()));
                        timeDescription.append(" ");
                        timeDescription.append(DateUtil
                                .getWeekName(endCalendar
                                        .get(Calendar.DAY_OF_WEEK)));
                        timeDescription.append(" ");
                        timeDescription.append(timeFormat.format(endCalendar
                                .getTime()));
                        timeDescription.append(" 结束");
                    }
                }

            } else {
                // When start and end fall in different years, compact mode leaves out clock times,
                // while the other branch includes them on both lines.
                if (isCompact) {
                    timeDescription.append(" 开始");
                    timeDescription.append("\n");
                    timeDescription.append(dateFormat.format(endCalendar
                            .getTime()));
                    timeDescription.append(" ");
                    timeDescription.append(DateUtil.getWeekName(endCalendar
                            .get(Calendar.DAY_OF_WEEK)));
                    timeDescription.append(" 结束");
                } else {
                    timeDescription.append(" ");
                    timeDescription.append(timeFormat.format(startCalendar
                            .getTime()));
                    timeDescription.append(" 开始");
                    timeDescription.append("\n");
                    timeDescription.append(dateFormat.format(endCalendar
                            .getTime()));
                    timeDescription.append(" ");
                    timeDescription.append(DateUtil
                            .getWeekName(endCalendar.get(Calendar.DAY_OF_WEEK)));
                    timeDescription.append(" ");
                    timeDescription.append(timeFormat.format(endCalendar
                            .getTime()));
                    timeDescription.append(" 结束");
                }
            }
        }
        // The text always starts with the start date and its weekday; every branch only adds to
        // it.
        return timeDescription.toString();
    }
    
    /**
     * 获取某日程的提醒
     */
    public List<ScheduleAlarm> getAlarmsForSchedule(Context context, long scheduleId) {
        List<ScheduleAlarm> result = new ArrayList<ScheduleAlarm>();
        // Rows are matched on schedule_id alone, so every alarm of the schedule is returned, in
        // the order the provider gives.
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.sollerix.coco.provider.database/name/schedule_alarm"), 
                null, 
                "schedule_id = " + scheduleId, 
                null, 
                null);
        // cursorToAlarms closes the cursor itself after reading it.
        result = cursorToAlarms(cursor);
        cursor.close();
        return result;
    }
    
    public void updateAlarms(Context context, List<ScheduleAlarm> allAlarms) {
        ContentResolver contentResolver = context.getContentResolver();
        // Each alarm becomes its own update, matched on its _id, and all of them go out in one
        // batch.
        Uri updateUri = Uri.parse("content://com.sollerix.coco.provider.database/name/schedule_alarm");
        ContentValues cvAlarm = new ContentValues();
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for(ScheduleAlarm alarm : allAlarms) {
            ContentValues values = toContentValues(alarm);
            // created is taken out so an update never changes the stored creation time; all other
            // columns, including modified, are written.
            values.remove("created");
            ops.add(ContentProviderOperation.newUpdate(updateUri)
                    .withValues(values)
                    .withSelection("_id = " + alarm.id, null)
                    .build());
        }
        // A failed batch is only printed, as in insertAlarms.
        try {
            contentResolver.applyBatch("com.sollerix.coco.provider.database", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }
    
    public List<ScheduleAlarm> getPendingAlarms(Context context) {
        
        // Selects alarms that are already due: next_alarm greater than 0 excludes rows stored with
        // no next alarm, and less than now excludes future ones. The oldest comes first.
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.sollerix.coco.provider.database/name/schedule_alarm"), 
                null, 
                "next_alarm > 0 AND next_alarm < " + System.currentTimeMillis(), 
                null, 
                "next_alarm ASC ");
        List<ScheduleAlarm> result = cursorToAlarms(cursor);
        cursor.close();
        return result;
    }
    
    public void deleteAlarmsForSchedule(Context context, long scheduleId) {
        
        // Removes every alarm row for the schedule in a single delete; it is not batched, and the
        // row count is not used.
        context.getContentResolver().delete(
                Uri.parse("content://com.sollerix.coco.provider.database/name/schedule_alarm"), 
                "schedule_id = " + scheduleId, 
                null);
    }

    static public String getRepeatRuleText(Context context, BaseRepeatObject repeatObject, boolean singleLine) {
        // Type 0 returns at once, so the text for a one-time schedule has no start or end parts.
        if (repeatObject.getRepeatType() == BaseRepeatObject.REPEAT_NONE) {
            return context.getString(R.string.only_once);
        }
        String repeatDescription = new String();
        boolean appendDayOfWeek = false;
        // repeat pattern
        switch (repeatObject.getRepeatType()) {
        case 1:
            repeatDescription = context.getString(R.string.every_day);
            break;
        case 5:
            repeatDescription = context.getString(R.string.every_workday);
            break;
        case 7:
            List<Integer> weeks = AbsScheduleRepeatExpand.parseWeekDays(repeatObject.getRepeatDay());
            // Weekday numbers follow Calendar (1 is Sunday, 7 is Saturday). Five days without 1
            // and 7 means Monday to Friday, which gets its own string only when the frequency is
            // 1.
            if (weeks.size() == 5 && !weeks.contains(1) && !weeks.contains(7) && repeatObject.getRepeatFrequency() == 1) {
                repeatDescription = context.getString(R.string.repeat_every_work_day);
            }
            else if(weeks.size() == 3 && weeks.contains(2) && weeks.contains(4) && weeks.contains(6) && repeatObject.getRepeatFrequency() == 1){
                repeatDescription = context.getString(R.string.repeat_week_a);
            }
            else if(weeks.size() == 2 && weeks.contains(3) && weeks.contains(5) && repeatObject.getRepeatFrequency() == 1){
                repeatDescription = context.getString(R.string.repeat_week_b);
            }
            else {
                repeatDescription = context.getString(R.string.every_week);
                appendDayOfWeek = true;
            }
            break;
        case 31:
            repeatDescription = context.getString(R.string.every_month);
            break;
        case 29:
            repeatDescription = context.getString(R.string.lunar) + context.getString(R.string.every_month);
            break;
        case 365:
            repeatDescription = context.getString(R.string.every_year);
            break;
        case 354:
            repeatDescription = context.getString(R.string.lunar) + context.getString(R.string.every_year);
            break;
        // An unknown type leaves the pattern empty, but the start and end parts are still built.
        default:
            break;
        }
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(repeatObject.getStartTime());
        LunarDate lunarDate = new LunarDate(calendar);
        // For frequency greater than 1, text goes right after the first character of the every
        // string. For month types that is the number plus count_unit; for other types it is 隔 plus
        // the number, so every_day with frequency 2 gets 隔2 after that character. If the every
        // string is missing, indexOf gives -1 and the text is inserted at the start.
        if (repeatObject.getRepeatFrequency() > 1) {
            int every_index = repeatDescription.indexOf(context.getString(R.string.every)) + 1;
            if (repeatObject.getRepeatType() == BaseRepeatObject.REPEAT_SOLAR_BY_MONTH || repeatObject.getRepeatType() == BaseRepeatObject.REPEAT_LUNAR_BY_MONTH) {
                repeatDescription = repeatDescription.substring(0, every_index)
                        + repeatObject.getRepeatFrequency()
                        + context.getString(R.string.count_unit)
                        + repeatDescription.substring(every_index);
            } else {
                repeatDescription = repeatDescription.substring(0, every_index)
                        + "隔"
                        + repeatObject.getRepeatFrequency()
                        + repeatDescription.substring(every_index);
            }
        }

        if (repeatObject.getRepeatType() == BaseRepeatObject.REPEAT_LUNAR_BY_YEAR) {
            // The yearly types add the start date: lunar text for type 354, and the solar month
            // and day for type 365, with Calendar.MONTH moved from zero-based to one-based.
            repeatDescription += " " + lunarDate.getLunarDateText();
        }
        if (repeatObject.getRepeatType() == BaseRepeatObject.REPEAT_SOLAR_BY_YEAR) {
            repeatDescription += " " + (calendar.get(Calendar.MONTH) + 1) + context.getString(R.string.month2) + calendar.get(Calendar.DATE) + context.getString(R.string.day);
        }
        if (repeatObject.getRepeatType() == BaseRepeatObject.REPEAT_LUNAR_BY_MONTH) {
            repeatDescription += " " + LunarDate.formatDay(lunarDate.getDay());
        }
        if (appendDayOfWeek) {
            // repeatDay holds colon-separated tokens. "MON:WED" gives the week string plus 一, then
            // 、, then the week string plus 三; an unknown token adds only the week string.
            String[] weeks = repeatObject.getRepeatDay().split(":");
            String weekTxt = " ";
            for (int i = 0; i < weeks.length; i++) {
                weekTxt += context.getString(R.string.week);
                if (weeks[i].equals("MON")) { weekTxt += "一";}
                else if (weeks[i].equals("TUE")) { weekTxt += "二";}
                else if (weeks[i].equals("WED")) { weekTxt += "三";}
                else if (weeks[i].equals("THU")) { weekTxt += "四";}
                else if (weeks[i].equals("FRI")) { weekTxt += "五";}
                else if (weeks[i].equals("SAT")) { weekTxt += "六";}
                else if (weeks[i].equals("SUN")) { weekTxt += "日";}
                // The separator goes between items only, never after the last one.
                if (weeks.length - i > 1)
                    weekTxt += "、";
            }
            repeatDescription += weekTxt;
        }
        if (repeatObject.getRepeatType() == BaseRepeatObject.REPEAT_SOLAR_BY_MONTH) {
            //判断当前是否有月重复日
            if (repeatObject.getRepeatMonthDay() != null && repeatObject.getRepeatMonthDay().length() > 0) {
                repeatDescription += ", " + context.getString(R.string.month) + repeatObject.getRepeatMonthDay() + context.getString(R.string.month_day_suffix);
            } else {//月重复日默认为第几个星期几
                // With no month day, the rule is the nth weekday of the start date. A start on the
                // third Tuesday of its month gives woy 3, and that weekday name has 周 replaced by
                // the week string.
                int woy = calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH);
                String temString = DateUtil.getWeekName(calendar.get(Calendar.DAY_OF_WEEK));
                temString = temString.replace("周", context.getString(R.string.week));
                repeatDescription += ", " + context.getString(R.string.month) + LunarDate.formatWeekOrdinal(woy) + context.getString(R.string.count_unit) + temString;
            }
        }
        // start time, end time or occurrence number
        String repeatStartTime = "";
        String repeatEndTime = "";
        SimpleDateFormat sdt = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // The start year is dropped only when there is a stop time and the start lies in the
        // current year; in every other case the full year-month-day form is used.
        if (repeatObject.getStartTime() != null) {
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(repeatObject.getStartTime());
            if (repeatObject.getRepeatStopTime() != null && DateUtils.isSameYear(startCal, Calendar.getInstance())) {
                repeatStartTime = sdt.format(startCal.getTime()) + "起";
            } else {
                repeatStartTime = sdf.format(startCal.getTime()) + "起";
            }
        } else {
            repeatStartTime = "";
        }
        // A stop time takes priority over a repeat count; a count shows only when there is no stop
        // time and it is above 0. With neither, the end part is empty.
        if (repeatObject.getRepeatStopTime() != null) {
            Calendar stopCal = Calendar.getInstance();
            stopCal.setTime(repeatObject.getRepeatStopTime());
            if (DateUtils.isSameYear(stopCal, Calendar.getInstance())) {
                repeatEndTime = "直至" + sdt.format(stopCal.getTime()) + "结束";
            } else {
                repeatEndTime = "直至" + sdf.format(stopCal.getTime()) + "结束";
            }
        } else if (repeatObject.getRepeatCount() > 0) {
            repeatEndTime = "发生" + repeatObject.getRepeatCount() + "次结束";
        } else {
            repeatEndTime = "";
        }
        // The parts are always joined in this order: start, pattern, 重复, end. An empty part still
        // leaves its spaces.
        return repeatStartTime + " " + repeatDescription + " 重复 " + repeatEndTime;
    }

    /**
     * 添加提醒到数据库
     */
    public void addAlarms(Context context, List<Integer> alarms, Schedule schedule) {
        // Each entry of alarms is a number of minutes before the schedule; one row is made for
        // each, with no check for duplicates.
        List<ScheduleAlarm> allAlarms = new ArrayList<ScheduleAlarm>();
        for (int beforeMins : alarms) {
            ScheduleAlarm scheduleAlarm = new ScheduleAlarm();
            scheduleAlarm.setBeforeMinutes(beforeMins);
            scheduleAlarm.setCreated(Calendar.getInstance().getTime());
            scheduleAlarm.setModified(Calendar.getInstance().getTime());
            scheduleAlarm.setScheduleId(schedule.getId());
            scheduleAlarm.setUserId(schedule.getOwnerId());
            // New rows get sync state "n" and alarm id 2. next_alarm and schedule_time are left
            // unset, so toContentValues stores 0 for both.
            scheduleAlarm.setSyncState("n");
            scheduleAlarm.setAlarmId(2L);
            allAlarms.add(scheduleAlarm);
        }
        // Rows are inserted before the save task starts, so the task runs after the new alarms are
        // in the table.
        insertAlarms(context, allAlarms);
        scheduleAlarmSync(schedule, context);
    }

    public void scheduleAlarmSync(Schedule schedule, Context context) {
        // The task gets this helper, and the schedule and context as its parameters; the call
        // returns without waiting for it.
        new ScheduleSaveTask(this).execute(schedule, context);
    }

    public void updateAlarm(Context context, ScheduleAlarm alarm) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri updateUri = Uri.parse("content://com.sollerix.coco.provider.database/name/schedule_alarm");
        ContentValues values = toContentValues(alarm);
        // As in updateAlarms, created is kept unchanged. The single update is sent straight
        // through the resolver, so a failure is not caught here.
        values.remove("created");
        contentResolver.update(updateUri, values, "_id = " + alarm.id, null);
    }

    public ScheduleAlarm getAlarmById(Context context, long id) {
        // Returns the first matching row, or null when no row has this id.
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.sollerix.coco.provider.database/name/schedule_alarm"), 
                null, 
                "_id = " + id,
                null, 
                null);
        List<ScheduleAlarm> scheduleAlarms = cursorToAlarms(cursor);
        if (scheduleAlarms.size() > 0) {
            return scheduleAlarms.get(0);
        }
        return null;
    }

    public List<ScheduleAlarm> getUpcomingAlarms(Context context) {
        List<ScheduleAlarm> result = new ArrayList<ScheduleAlarm>();
        // Only alarms strictly after now are read, with the earliest first.
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.sollerix.coco.provider.database/name/schedule_alarm"), 
                null, 
                "next_alarm > " + System.currentTimeMillis(),
                null, 
                "next_alarm ASC ");
        List<ScheduleAlarm> temp = cursorToAlarms(cursor);
        for(int i = 0; i < temp.size(); i++) {
            // Keeps the earliest alarm and any alarm less than one second after it. With the first
            // at t, alarms at t+500 ms are kept and those at t+1000 ms are not. An empty cursor
            // gives an empty list.
            if(i == 0 || temp.get(i).getNextAlarm().getTime() - temp.get(0).getNextAlarm().getTime() < 1000L) {
                result.add(temp.get(i));
            }   
        }
        return result;
    }
    
    /**
     * Dates are stored as epoch milliseconds. created and modified must not be null, while a null
     * next alarm or schedule time is written as 0.
     */
    private ContentValues toContentValues(ScheduleAlarm alarm) {
        ContentValues values = new ContentValues();
        values.put("created", alarm.getCreated().getTime());
        values.put("modified", alarm.getModified().getTime());
        values.put("sync_state", alarm.getSyncState());
        values.put("schedule_id", alarm.getScheduleId());
        values.put("user_id", alarm.getUserId());
        values.put("alarm_id", alarm.getAlarmId());
        values.put("before_minutes", alarm.getBeforeMinutes());
        if(alarm.getNextAlarm() != null) {
            values.put("next_alarm", alarm.getNextAlarm().getTime());
        }
        else {
            values.put("next_alarm", 0);
        }
        if(alarm.getScheduleTime() != null) {
            values.put("schedule_time", alarm.getScheduleTime().getTime());
        }
        else {
            values.put("schedule_time", 0);
        }
        return values;
    }
    
    /**
     * A null cursor gives an empty list. Read back, a stored 0 becomes a Date at epoch 0 rather
     * than null, so a null next alarm does not survive a write and a read.
     */
    private List<ScheduleAlarm> cursorToAlarms(Cursor cursor) {
        List<ScheduleAlarm> result = new ArrayList<ScheduleAlarm>();
        if (cursor != null) {
            int idColId = cursor.getColumnIndex("_id");
            int createdColId = cursor.getColumnIndex("created");
            int modifiedColId = cursor.getColumnIndex("modified");
            int syncColId = cursor.getColumnIndex("sync_state");
            int scheduleIdColId = cursor.getColumnIndex("schedule_id");
            int userIdColId = cursor.getColumnIndex("user_id");
            int alarmIdColId = cursor.getColumnIndex("alarm_id");
            int beforeMinColId = cursor.getColumnIndex("before_minutes");
            int nextAlarmColId = cursor.getColumnIndex("next_alarm");
            int scheduleTimeColId = cursor.getColumnIndex("schedule_time");
            // moveToFirst on an empty cursor leaves it after the last row, so the loop does not
            // run.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ScheduleAlarm alarm = new ScheduleAlarm();
                alarm.setId(cursor.getLong(idColId));
                alarm.setCreated(new Date(cursor.getLong(createdColId)));
                alarm.setModified(new Date(cursor.getLong(modifiedColId)));
                alarm.setSyncState(cursor.getString(syncColId));
                alarm.setScheduleId(cursor.getLong(scheduleIdColId));
                alarm.setUserId(cursor.getLong(userIdColId));
                alarm.setAlarmId(cursor.getLong(alarmIdColId));
                alarm.setBeforeMinutes(cursor.getInt(beforeMinColId));
                alarm.setNextAlarm(new Date(cursor.getLong(nextAlarmColId)));
                alarm.setScheduleTime(new Date(cursor.getLong(scheduleTimeColId)));
                result.add(alarm);
                cursor.moveToNext();
            }
            // The cursor is closed here, so callers must not read from it again.
            cursor.close();
        }
        return result;
    }
    
    /**
     * 获取日程首次发生日期
     * */
    public static long getFirstOccurrenceTime(Schedule s) {
        // A non-repeating schedule returns its own start in milliseconds with no expansion.
        if(s.getRepeatType() == BaseRepeatObject.REPEAT_NONE) {
           return s.getStartTime().getTime();
        }
        List<Schedule> temp = new ArrayList<Schedule>();
        temp.add(s);
        Calendar c = Calendar.getInstance();
        // Expansion starts from midnight of the start day, not from the start itself. A 09:30
        // start is expanded from 00:00 that day, so an occurrence at the start time is still
        // found.
        c.setTimeInMillis(s.getStartTime().getTime());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        List<Schedule> expandRes = new RepeatExpander().expand(temp, c.getTime());
        if (expandRes.size() > 0) {
            return expandRes.get(0).getStartTime().getTime();
        }
        // 0 means the expander produced no occurrence from that day on.
        return 0;
    }
    
    /**
     * 日期转星期字符串
     * @param weekday Calendar.SUNDAY 至 Calendar.SATURDAY
     * @return SUN,MON
     */
    public static String weekdayToString(int weekday) {
        String dayString = "";
        // Returns the same tokens that getRepeatRuleText splits from repeatDay. Any value outside
        // Calendar.SUNDAY to Calendar.SATURDAY returns an empty string.
        switch (weekday) {
        case Calendar.MONDAY:
            dayString = "MON";
            break;
        case Calendar.TUESDAY:
            dayString = "TUE";
            break;
        case Calendar.WEDNESDAY:
            dayString = "WED";
            break;
        case Calendar.THURSDAY:
            dayString = "THU";
            break;
        case Calendar.FRIDAY:
            dayString = "FRI";
            break;
        case Calendar.SATURDAY:
            dayString = "SAT";
            break;
        case Calendar.SUNDAY:
            dayString = "SUN";
            break;
        default:
            break;
        }
        return dayString;
    }
}
