/*
 * Builds the lists of InfoItem cards shown for one calendar day: schedules, birthdays,
 * anniversaries, to-dos, enterprise pendings, punch tasks, a summary card with lunar date,
 * festivals, almanac, traffic, weather and motto, and hot-spot cards. Each public get* method
 * reads stores and preferences for the requested Calendar, adjusts and sorts the raw records, then
 * passes them to a build* method that turns each record into a typed card with title, subtitle,
 * summary and an icon value put in setCount. Many results change when the requested day is the
 * current day, because methods compare it with Calendar.getInstance(). Schedule methods change the
 * Schedule objects in place before building cards, and the only static state is the day icon
 * table.
 */
package com.sollerix.coco.InfoList;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.ads.LookTodayAd;
import app.ads.CachedAdManager;
import birthday.alarm.BirthdayAlarmManager;
import birthday.alarm.NextBirthdayCalculator;
import app.event.model.EventRecord;
import app.event.model.EventReminder;
import app.util.DateTextHelper;
import app.calendar.system.provider.local.query.ScheduleSearcher;
import app.calendar.sync.CalendarStore;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.android.calendar365.calendar.util.ScheduleComparator;
import com.sollerix.android.calendar365.calendar.util.TodoComparator;
import com.sollerix.birthday.dao.BirthdayAlarmDao;
import com.sollerix.coco.HuangLiDetail;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.data.festival.model.Festival;
import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.entities.Traffic;
import com.sollerix.coco.groupcalendar.sync.GroupCalendarSyncer;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.manager.FestivalRepository;
import com.sollerix.coco.manager.HolidayManager;
import com.sollerix.coco.manager.HotSpotManager;
import com.sollerix.coco.manager.TrafficManager;
import com.sollerix.coco.mvp.more.edwords.EverydayWords;
import com.sollerix.coco.mvp.personal.pendinglist.Pending;
import com.sollerix.coco.mvp.personal.pendinglist.PendingRepository;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.preferences.FestivalPrefs;
import com.sollerix.coco.preferences.LifeInfoPreferences;
import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.preferences.LocationPreferences;
import com.sollerix.coco.punchtask.PunchTaskManager;
import com.sollerix.coco.punchtask.TaskItem;
import com.sollerix.coco.schedule.ScheduleContacts;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.weather.Weather;
import com.sollerix.coco.weather.entities.LocationWeatherStore;
import com.sollerix.coco.weather.entities.WeatherCurrentCondition;
import com.sollerix.coco.weather.entities.WeatherForecastCondition;
import com.sollerix.coco.weather.entities.WeatherIconResources;
import com.sollerix.coco.weather.entities.WeatherSet;
import com.sollerix.huangli.data.HuangliDao;
import com.sollerix.huangli.data.HuangliDay;
import com.sollerix.huangli.data.TokenRemover;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class InfoListBuilder {

    /**
     * Indexed directly by Calendar.DAY_OF_MONTH (1 to 31), so slot 0 is filler that keeps day N at
     * index N; the 5th of a month reads dayIconIds[5], which is day_5.
     */
    public static final int[] dayIconIds = new int[] {
            0,
            R.drawable.day_1,
            R.drawable.day_2,
            R.drawable.day_3,
            R.drawable.day_4,
            R.drawable.day_5,
            R.drawable.day_6,
            R.drawable.day_7,
            R.drawable.day_8,
            R.drawable.day_9,
            R.drawable.day_10,
            R.drawable.day_11,
            R.drawable.day_12,
            R.drawable.day_13,
            R.drawable.day_14,
            R.drawable.day_15,
            R.drawable.day_16,
            R.drawable.day_17,
            R.drawable.day_18,
            R.drawable.day_19,
            R.drawable.day_20,
            R.drawable.day_21,
            R.drawable.day_22,
            R.drawable.day_23,
            R.drawable.day_24,
            R.drawable.day_25,
            R.drawable.day_26,
            R.drawable.day_27,
            R.drawable.day_28,
            R.drawable.day_29,
            R.drawable.day_30,
            R.drawable.day_31
    };

    /**
     * Gathers one calendar's schedules for the day. For the primary calendar it also merges
     * device-synced, external and group schedules. It then drops shared copies, reshapes multi-day
     * entries for this day, sorts them and builds cards.
     */
    public static ArrayList<InfoItem> getScheduleCardsForDay(Context context, Calendar today, long calendarId){
        //日程
        ArrayList<InfoItem> aInfoItems = new ArrayList<InfoItem>();
        CalendarScheduleStore scheduleStore = new CalendarScheduleStore(context);
        List<Schedule> mScheduleDate;
        // The current day and other days use different store queries; the same isSameDay test
        // picks the comparator mode below.
        if (DateUtils.isSameDay(Calendar.getInstance(), today)) {
            mScheduleDate = scheduleStore.getSchedulesOnDay(today.getTime(), calendarId);
        } else {
            mScheduleDate = scheduleStore.getDaySchedules(today.getTime(), calendarId);
        }

        // Extra sources are merged only for the primary calendar, so a call for any other calendar
        // id returns that calendar's own schedules only.
        if (calendarId == scheduleStore.getPrimaryCalendarId()) {
            mScheduleDate.addAll(getSyncedSchedules(context, today));
            mScheduleDate.addAll(getExternalSchedules(today, scheduleStore));
            mScheduleDate.addAll(new GroupCalendarSyncer(context).getSchedules(today.getTime()));
        }
        // Runs after all sources are merged, so shared copies are filtered across the whole
        // combined list.
        mScheduleDate = ScheduleUtils.excludeSharedCopies(context, mScheduleDate);

        for (Schedule schedule : mScheduleDate) {
            Date start = schedule.getoStartTime();
            // The end is the original start plus the duration in seconds; a 22:00 start with
            // duration 7200 ends at 00:00 the next day and so counts as multi-day below.
            Date end = new Date(start.getTime() + schedule.getDuration() * 1000L);
            if (schedule.getDuration() != 0 && !DateUtils.isSameDayOfDates(start, end)) {// 跨天日程
                // On the first day of a multi-day schedule nothing is changed, and
                // fillScheduleTime later shows its real start time.
                if (!DateUtils.isSameDayOfDates(start, today.getTime())) {
                    // On the schedule's last day, getStartTime is truncated to 00:00 of its own
                    // day, so the card begins at midnight.
                    if (DateUtils.isSameDayOfDates(end, today.getTime())) {
                        Calendar endDay = Calendar.getInstance();
                        endDay.setTime(schedule.getStartTime());
                        endDay.set(Calendar.HOUR_OF_DAY, 0);
                        endDay.set(Calendar.MINUTE, 0);
                        endDay.set(Calendar.SECOND, 0);
                        endDay.set(Calendar.MILLISECOND, 0);
                        schedule.setStartTime(endDay.getTime());
                    }
                    else{
                        // Days strictly inside the span are flagged all-day, which later gives
                        // them the day-number icon and the "全天" subtitle.
                        schedule.setAllDayEvent(true);
                    }
                }
            }
        }

        // The comparator receives true only when the requested day is the current day, matching
        // the query choice above.
        Collections.sort(mScheduleDate, new ScheduleComparator(
                DateUtils.isSameDay(Calendar.getInstance(), today)));

        aInfoItems.addAll(buildScheduleCards(context, mScheduleDate, today));

        return aInfoItems;
    }

    /**
     * Returns birthday cards for calendarDay. On the current day it also adds birthdays from one to
     * seven days ahead when one of their reminders is set far enough in advance to reach them, and
     * sorts everything with DateOffsetComparator around calendarDay.
     */
    public static ArrayList<InfoItem> getBirthdayCards(Context context, Calendar calendarDay) {
        BirthdayAlarmManager birthdayAlarmManager = BirthdayAlarmManager
                .getInstance(context);
        List<EventRecord> birthdays = birthdayAlarmManager.getBirthdaysOn(calendarDay);
        // A zero day difference means calendarDay is the current day; only then is the one-week
        // look-ahead added.
        if (DateUtils.getDaysBetween(calendarDay, Calendar.getInstance()) == 0) {
            BirthdayAlarmDao alarmDao = BirthdayAlarmDao.getInstance(context);
            // Window runs from tomorrow to seven days from now, both measured from the current
            // time, not from calendarDay.
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.DAY_OF_MONTH, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DAY_OF_MONTH, 7);
            List<EventRecord> records = birthdayAlarmManager
                    .getBirthdaysBetween(startDate, endDate);
            if (records != null) {
                for (int i = 0; i < records.size(); i++) {
                    EventRecord birthdayEventRecord = records.get(i);
                    List<EventReminder> list = alarmDao.getAlarmsByBirthdayId(birthdayEventRecord.getId());
                    for (int j = 0; j < list.size(); j++) {
                        EventReminder eventReminder = list.get(j);
                        // Reminder lead converted from minutes to whole days, truncated: 4320
                        // minutes gives 3, 2000 minutes gives 1.
                        int afterDay = (int) (eventReminder.getMinutesBefore() / 60L / 24L);
                        NextBirthdayCalculator birthdayCalculator = new NextBirthdayCalculator(
                                calendarDay, birthdayEventRecord);
                        // Day count from calendarDay to the next birthday; the titles later print
                        // this count as "还有N天".
                        int nextAge = birthdayCalculator.daysUntilBirthday();
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.getInstance().get(Calendar.YEAR),
                                birthdayEventRecord.getAttendance(),
                                birthdayEventRecord.getFlags());
                        // A birthday in 3 days qualifies with a 3-day reminder but not with a
                        // 1-day one; the break adds the record once even if several reminders
                        // qualify.
                        if (afterDay >= nextAge) {
                            birthdays.add(birthdayEventRecord);
                            break;
                        }
                    }
                }
            }
        }
        // Sorting happens after the look-ahead additions so same-day and upcoming birthdays are
        // ordered together.
        Collections.sort(birthdays, new DateOffsetComparator(calendarDay));
        return buildBirthdayCards(context, birthdays, calendarDay);
    }

    /**
     * Maps anniversary records to type 8 cards. The record's location text supplies the name in
     * every title, and the wording depends on whether the anniversary falls on the given day.
     */
    public static ArrayList<InfoItem> buildMemorialCards(Context context, List<EventRecord> list, Calendar calendar) {
        ArrayList<InfoItem> infoItems = new ArrayList<InfoItem>();
        if (list.size() > 0) {
            for (EventRecord record : list) {
                NextBirthdayCalculator birthdayCalculator = new NextBirthdayCalculator(calendar, record);
                int nextAge = birthdayCalculator.daysUntilBirthday();

                TimedInfoItem memorial = new TimedInfoItem();
                memorial.setId(record.getId());
                memorial.setType(8);
                // setCount carries the card icon; in buildScheduleCards the same field takes
                // R.drawable values from dayIconIds.
                memorial.setCount(2131165718);
                memorial.setSubtitle("纪念日");
                // The timestamp is the requested day, not the anniversary date itself.
                memorial.setTimestamp(calendar.getTimeInMillis());

                Calendar calendar2 = (Calendar)calendar.clone();
                calendar2.add(Calendar.DAY_OF_MONTH, nextAge);

                // Zero days left means the anniversary is on this day: age 0 shows the bare name,
                // any other age shows "name N周年". When getAge returns Integer.MIN_VALUE no title
                // is set.
                if (nextAge == 0) {
                    int age = DateTextHelper.getAge(context,(Calendar)calendar.clone(),
                            record.getAlertMinutes(),record.getAttendance(), record.getFlags(), record.getStatus().equals("L"));
                    if (age != Integer.MIN_VALUE) {
                        if (age == 0) {
                            memorial.setTitle(record.getLocation());
                        } else {
                            memorial.setTitle(record.getLocation() + age + "周年");
                        }
                    }
                } else {
                    // Future case: age 5 with 3 days left gives "距离name5周年还有3天".
                    int age = DateTextHelper.getAgeAfterDays(context, record.getAlertMinutes(), record
                            .getAttendance(), record.getFlags(), record
                            .getStatus().equals("L"));
                    memorial.setTitle("距离"+record.getLocation() + age + "周年还有" + nextAge
                            + "天");
                }
                infoItems.add(memorial);
            }
        }
        return infoItems;
    }

    /**
     * Maps birthday records to type 2 cards, naming the person from the record's location text.
     * Priority 0 records get an age-based title on the day; any other priority gets a plain "生日"
     * title.
     */
    public static ArrayList<InfoItem> buildBirthdayCards(Context context, List<EventRecord> list, Calendar calendar) {
        ArrayList<InfoItem> infoItems = new ArrayList<InfoItem>();
        if (list.size() > 0) {
            for (EventRecord record : list) {
                NextBirthdayCalculator birthdayCalculator = new NextBirthdayCalculator(calendar, record);
                int nextAge = birthdayCalculator.daysUntilBirthday();

                TimedInfoItem birthday = new TimedInfoItem();
                birthday.setId(record.getId());
                birthday.setType(2);
                birthday.setCount(2131165717);
                birthday.setSubtitle("生日");
                birthday.setTimestamp(calendar.getTimeInMillis());

                Calendar calendar2 = (Calendar)calendar.clone();
                calendar2.add(Calendar.DAY_OF_MONTH, nextAge);
                if (nextAge == 0) {
                    // Only priority 0 records compute an age; age 0 reads "name出生", age 30 reads
                    // "name30岁生日", and Integer.MIN_VALUE leaves the title unset.
                    if (record.getPriority() == 0) {
                        int age = DateTextHelper.getAge(context,(Calendar)calendar.clone(),
                                record.getAlertMinutes(),record.getAttendance(), record.getFlags(), record.getStatus().equals("L"));
                        if (age != Integer.MIN_VALUE) {
                            if (age == 0) {
                                birthday.setTitle(record.getLocation() + "出生");
                            } else {
                                birthday.setTitle(record.getLocation() + age + "岁生日");
                            }
                        }
                    } else {
                        birthday.setTitle(record.getLocation() + "生日");
                    }
                } else {
                    // Before the day the title counts down, e.g. 4 days left gives "距离name生日还有4天".
                    birthday.setTitle("距离"+record.getLocation() + "生日还有" + nextAge + "天");
                }
                infoItems.add(birthday);
            }
        }
        return infoItems;
    }

    /**
     * Turns sorted schedules into type 0 cards. It marks the next upcoming timed schedule of the
     * current day, flags timed schedules that share a start second, fills time text, calendar name
     * and colour, origin label, alarm count and follower list. The list order must be the display
     * order because neighbour checks use it.
     */
    public static ArrayList<InfoItem> buildScheduleCards(Context context, List<Schedule> list, Calendar calendar) {
        LinkPrefs linkPrefs = new LinkPrefs(context);
        ScheduleUtils scheduleUtils = new ScheduleUtils();
        GroupSyncPrefs groupSyncPrefs = GroupSyncPrefs.getInstance(context);

        ArrayList<InfoItem> infoItems = new ArrayList<InfoItem>();

        Date date = new Date();

        // A null calendar switches to agenda mode, where the parameter is reassigned for every
        // item to a Calendar at that schedule's own start time.
        boolean displayAsAgenda = (calendar == null);

        // Despite its name this holds the previous item (index i-1); it stays null for the first
        // item.
        Schedule scheduleNext = null;
        // Start time of the last item marked as next-up, so later items starting in the same
        // second are marked too.
        long latestTime = 0L;
        for (int i = 0; i < list.size(); i++) {
            ScheduleInfoItem scheduleInfo = new ScheduleInfoItem();
            scheduleInfo.setType(0);
            Schedule schedule = list.get(i);

            if (displayAsAgenda) {
                calendar = Calendar.getInstance();
                calendar.setTime(schedule.getStartTime());
            }

            Date startTime = new Date(schedule.getStartTime().getTime());

            if (i > 0) {
                scheduleNext = list.get(i - 1);
            }

            // 今天尚未开始的第一个非全天日程（含同一时刻的日程）标记出来
            if (DateUtils.getDaysBetweenDates(date, startTime) == 0 && startTime.after(date)
                    && (scheduleNext == null
                    || new Date(scheduleNext.getStartTime().getTime()).before(date)
                    || startTime.getTime() / 1000 == latestTime / 1000
                    || scheduleNext.isAllDayEvent())
                    && !schedule.isAllDayEvent()) {
                // Marks timed schedules starting later today whose predecessor is missing, already
                // started, all-day, or in the same second as the last mark. Now 10:00 and starts
                // 09:00, 11:00, 11:00, 12:00: both 11:00 items are marked, 12:00 is not.
                scheduleInfo.setRecurring(true);
                latestTime = startTime.getTime();
            }
            Date oStartTime = schedule.getoStartTime();
            Calendar currentDay = Calendar.getInstance();

            // For timed schedules not in countdown status 3, the scans below look forward and
            // backward for another timed, uncompleted schedule starting in the same second; any
            // match sets reminderSet, which picks the alternate icon further down.
            if(!schedule.isAllDayEvent() && schedule.getCountdownShowStatus(oStartTime, currentDay.getTime()) != 3){
                for(int j = i + 1;j < list.size();j++){
                    Schedule sche = list.get(j);
                    if(sche == null) continue;
                    if(startTime.getTime() / 1000 == sche.getStartTime().getTime() / 1000
                            && !sche.isAllDayEvent() && !sche.isCheckCompleted()){
                        scheduleInfo.setReminderSet(true);
                    }
                }

                // The backward scan lets the later members of a same-time group be flagged, not
                // only the earliest one.
                for(int j = i - 1;j >= 0;j--){
                    Schedule sche = list.get(j);
                    if(sche == null) continue;
                    if(startTime.getTime() / 1000 == sche.getStartTime().getTime() / 1000
                            && !sche.isAllDayEvent() && !sche.isCheckCompleted()){
                        scheduleInfo.setReminderSet(true);
                    }
                }
            }

            String title = schedule.getTitle();
            if (title == null) {
                title = "";
            }
            scheduleInfo.setTitle(title);
            scheduleInfo.setId(schedule.getId());
            // Card fields carry schedule data as follows: eventId gets the start millis, endTime
            // the original start millis, remark the uuid, startTime the calendar id and level the
            // duration in seconds.
            scheduleInfo.setEventId(schedule.getStartTime().getTime());
            scheduleInfo.setEndTime(schedule.getoStartTime().getTime());
            scheduleInfo.setRemark(schedule.getUuid());
            scheduleInfo.setStartTime(schedule.getCalendarId());
            scheduleInfo.setCompleted(schedule.isCheckCompleted());
            scheduleInfo.setAllDay(Boolean.valueOf(schedule.isAllDayEvent()));
            scheduleInfo.setLevel(schedule.getDuration());

            // A positive scid that is subscribed takes the group calendar's name and colour;
            // otherwise both are looked up by calendarId.
            if (schedule.getScid() > 0 && groupSyncPrefs.isSubscribed(schedule.getScid())) {
                scheduleInfo.setContent(groupSyncPrefs.getName(schedule.getScid()));
                scheduleInfo.setIconText(groupSyncPrefs.getColor(schedule.getScid()));
            } else {
                scheduleInfo.setContent(groupSyncPrefs.getName(schedule.getCalendarId()));
                scheduleInfo.setIconText(groupSyncPrefs.getColor(schedule.getCalendarId()));
            }

            scheduleInfo.setSelectable(schedule.isLandray());

            // All-day cards use the day-number icon of the card's day; in agenda mode that is the
            // schedule's own day.
            if (schedule.isAllDayEvent()) {
                scheduleInfo.setCount(dayIconIds[calendar.get(Calendar.DAY_OF_MONTH)]);
            } else {
                if(scheduleInfo.isReminderSet()){
                    scheduleInfo.setCount(2131165726);
                }
                else {
                    scheduleInfo.setCount(2131165725);
                }
            }

            // Only on the current day can status 3 replace the time text with a day count from now
            // to the original start, e.g. "3天后", with its own icon and setShared(true).
            if (DateUtils.isSameDay(Calendar.getInstance(), calendar)) {
                boolean isShowCountdown = schedule.getCountdownShowStatus(oStartTime, currentDay.getTime()) == 3;
                if (isShowCountdown) {
                    currentDay.setTime(oStartTime);
                    int days = DateUtils.getDaysBetween(Calendar.getInstance(), currentDay);
                    scheduleInfo.setSubtitle(days + "天后");
                    scheduleInfo.setCount(2131166334);
                    scheduleInfo.setShared(true);
                } else {
                    fillScheduleTime(scheduleInfo, schedule, calendar);
                }
            } else {
                fillScheduleTime(scheduleInfo, schedule, calendar);
            }

            // Placed after every icon choice so a completed schedule always ends with the
            // completed icon and "已完成" summary.
            if(scheduleInfo.isCompleted()){
                scheduleInfo.setCount(2131165721);
                scheduleInfo.setSummary("已完成");
            }

            // fromType 1 cards also keep the Schedule object; fromType 2 is set by
            // getExternalSchedules.
            if(schedule.getFromType() == 1){
                scheduleInfo.setLocation("来自系统日历");
                scheduleInfo.setSchedule(schedule);
            } else if (schedule.getFromType() == 2) {
                scheduleInfo.setLocation("来自Google日历");
            } else if (schedule.getAccessType() == 95) {
                // Access type 95 shows the inviting calendar name from the extend data when
                // non-empty, and the repeat type value depends on isLandray.
                String sCalName = null;
                if (schedule.getExtend() != null) {
                    sCalName = schedule.getExtend().getsCalName();
                }
                if (sCalName != null && !sCalName.equals("")) {
                    scheduleInfo.setLocation(sCalName + "的邀请");
                }
                if (schedule.getAccessType() == 95) {
                    if (schedule.isLandray()) {
                        scheduleInfo.setRepeatType(2131166353);
                    } else {
                        scheduleInfo.setRepeatType(2131166354);
                    }
                }
            } else if (schedule.getAccessType() == 91 || schedule.getAccessType() == 92
                    || schedule.getAccessType() == 93) {
                // Access types 91 to 93 reuse the calendar name placed in content above as the
                // location line.
                String sCalName = scheduleInfo.getContent();
                if (sCalName != null && !sCalName.equals("")) {
                    scheduleInfo.setLocation(sCalName);
                }
                scheduleInfo.setRepeatType(2131166352);
            }
            // Priority holds the number of alarms attached to the schedule id.
            scheduleInfo.setPriority(scheduleUtils.getAlarmsForSchedule(context, scheduleInfo.getId()).size());

            // Followers are stored as JSON per schedule uuid; each parsed entry becomes a
            // ScheduleUser with id and head.
            String sFollowers = linkPrefs.getFollowers(schedule.getUuid());

            ScheduleContacts scheduleContacts = new ScheduleContacts();
            scheduleContacts.parseJson(sFollowers);
            int size = scheduleContacts.getSize();

            // 关注人列表
            if (size > 0) {
                for (int index = 0; index < size; index++) {
                    ScheduleUser user = new ScheduleUser();
                    user.setUserId(scheduleContacts.getUserId(index));
                    user.setHead(scheduleContacts.getHead(index));

                    scheduleInfo.getUsers().add(user);
                }

                // More than three followers switch the wording, e.g. 5 gives "等已加入日程" while 2
                // gives "已加入日程".
                if (size > 3) {
                    scheduleInfo.setCategory("等已加入日程");
                } else {
                    scheduleInfo.setCategory("已加入日程");
                }
            }

            infoItems.add(scheduleInfo);
        }

        return infoItems;
    }

    /**
     * Collects the day's schedules from every id returned by getGoogleCalendarIds and sets
     * fromType 2 on each so buildScheduleCards labels their origin. With no ids it returns an
     * empty list.
     */
    public static ArrayList<Schedule> getExternalSchedules(Calendar calendar, CalendarScheduleStore scheduleStore) {
        ArrayList<Schedule> schedules = new ArrayList<Schedule>();
        List<Long> calendarIds = scheduleStore.getGoogleCalendarIds();
        if (calendarIds.size() > 0) {
            ArrayList<Schedule> externalSchedules = new ArrayList<Schedule>();
            for (Long calendarId : calendarIds) {
                externalSchedules.addAll(scheduleStore.getDaySchedules(calendar.getTime(), calendarId.longValue()));
            }
            for (Schedule schedule : externalSchedules) {
                schedule.setFromType(2);
            }
            schedules.addAll(externalSchedules);
        }
        return schedules;
    }

    /**
     * Writes the card's subtitle (start text) and summary (end text) from the original start and
     * duration, relative to the displayed day in calendar. A missing original start falls back to
     * the current time.
     */
    private static void fillScheduleTime(ScheduleInfoItem scheduleInfo, Schedule schedule, Calendar calendar) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        Date start = schedule.getoStartTime();
        if (start == null) {
            start = Calendar.getInstance().getTime();
        }
        // Duration is in seconds; 5400 added to a 09:00 start gives 10:30.
        Date end = new Date(start.getTime() + schedule.getDuration() * 1000L);
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        if (schedule.isAllDayEvent()) {
            // An all-day entry that ends on another day shows "全天" plus its end date; the year is
            // printed only when the end lies in a different year from the displayed day.
            if (schedule.getDuration() != 0 && !DateUtils.isSameDayOfDates(calendar.getTime(), end)) {
                if (!DateUtils.isSameYearOfDates(calendar.getTime(), end)) {
                    dateFormat.applyPattern("yyyy-MM-dd");
                } else {
                    dateFormat.applyPattern("MM-dd");
                }
                scheduleInfo.setSubtitle("全天");
                scheduleInfo.setSummary(dateFormat.format(end) + " 结束");
            } else {
                scheduleInfo.setSubtitle("全天");
                scheduleInfo.setSummary("");
            }
        } else if (schedule.getDuration() != 0) {
            // Timed entry within one day: a 09:00 start with 5400 seconds shows "09:00" and "10:30
            // 结束".
            if (DateUtils.isSameDayOfDates(start, end)) {
                scheduleInfo.setSubtitle(timeFormat.format(start));
                scheduleInfo.setSummary(timeFormat.format(new Date(start.getTime() + schedule.getDuration() * 1000)) + " 结束");
            } else {
                // Multi-day timed entry: the date pattern gains the year only when the end is in
                // another year than the displayed day.
                if (!DateUtils.isSameYearOfDates(calendar.getTime(), end)) {
                    dateFormat.applyPattern("yyyy-MM-dd");
                } else {
                    dateFormat.applyPattern("MM-dd");
                }
                if (DateUtils.isSameDayOfDates(start, calendar.getTime())) {
                    // 跨天日程的第一天
                    scheduleInfo.setSubtitle(timeFormat.format(schedule.getStartTime()));
                    // First day shows the start clock time and the end date.
                    scheduleInfo.setSummary(dateFormat.format(end) + " 结束");
                } else if (DateUtils.isSameDayOfDates(end, calendar.getTime())) {
                    // 跨天日程的最后一天
                    scheduleInfo.setSubtitle("00:00");
                    // Last day starts at "00:00" and shows only the end clock time.
                    scheduleInfo.setSummary(timeFormat.format(end) + " 结束");
                } else {
                    // Middle days get the day-number icon and read as "全天", overriding the icon
                    // chosen in buildScheduleCards.
                    scheduleInfo.setCount(dayIconIds[calendar.get(Calendar.DAY_OF_MONTH)]);
                    scheduleInfo.setSubtitle("全天");
                    scheduleInfo.setSummary(dateFormat.format(end) + " 结束");
                }
            }
        } else {
            // Zero duration shows the start time with an empty summary.
            scheduleInfo.setSubtitle(timeFormat.format(start));
            scheduleInfo.setSummary("");
        }
    }

    /**
     * Fetches hot-spot cards in mode 1 and records an analytics event once per call when any card
     * is returned; the manager's list is returned unchanged.
     */
    public static ArrayList<InfoItem> getHotSpotCards(Context context, Calendar calendar) {
        HotSpotManager hotSpotManager = new HotSpotManager(context);
        ArrayList<InfoItem> list = hotSpotManager.getInfoItems(context, calendar, 1);
        if (list != null && list.size() > 0) {
            MobclickAgent.onEvent(context, "640_ad_MyListFrg_Hot_Spot_PV");
        }
        return list;
    }

    /**
     * Builds at most one type 3 summary card. It combines location subtitle, lunar date and
     * festival line, almanac, traffic restriction, weather and daily motto, and sets the
     * Important, Urgent, Visible and Expanded flags to record which parts have data. The card is
     * returned only if at least one part is present.
     */
    public static ArrayList<InfoItem> getDaySummaryCard(Context context, Calendar calendar) {
        LocationPreferences mLocationPrefs = new LocationPreferences(context);
        ArrayList<InfoItem> aInfoItems = new ArrayList<InfoItem>();

        RichInfoItem item = new RichInfoItem();
        // When r.a accepts the city name, the subtitle shows either a reset prompt after a
        // location failure or a locating message; otherwise it shows the city name in coloured
        // font markup.
        if (r.a(mLocationPrefs.getCityName())) {
            if (mLocationPrefs.isLocationFailure()) {
                item.setSubtitle("看今天 · <font color=\"#35adec\">请重新设置</font>");
            } else {
                item.setSubtitle("看今天 · 正在定位...");
            }
        } else {
            item.setSubtitle(String.format(
                    "看今天 · <font color=\"#35adec\">" + mLocationPrefs.getCityName() + "</font>"));
        }

        // A city code of "0" is treated as having no city; later steps then make the card urgent
        // or visible even without traffic or weather data.
        boolean hasCityCode = !"0".equals(mLocationPrefs.getCityCode());
        item.setFooter(mLocationPrefs.getCityCode());
        item.setCount(2131165719);
        item.setType(3);

        LookTodayAd lookTodayAd = CachedAdManager.getLookTodayAd(context);
        if (lookTodayAd != null) {
            item.setImageUrl(lookTodayAd.getPicture());
            item.setLinkUrl(lookTodayAd.getLinkUrl());
            item.setSortOrder(lookTodayAd.getOpenWith());
        }

        StringBuilder pList = new StringBuilder();
        HolidayManager mHolidayManager = HolidayManager.getInstance();
        // On the first day of the solar year the solar festival is listed before the lunar one; on
        // other days the lunar festival comes first.
        if (calendar.get(Calendar.MONTH) + 1 == 1 && calendar.get(Calendar.DAY_OF_MONTH) == 1) {
            String solarHoliday = mHolidayManager.getFestivalLabel(calendar);
            if (!TextUtils.isEmpty(solarHoliday)) {
                pList.append(solarHoliday).append("、");
            }
            String lunarString = mHolidayManager.getLunarFestival(new LunarDate(calendar));
            if (!TextUtils.isEmpty(lunarString)) {
                pList.append(lunarString).append("、");
            }
        } else {
            String lunarString = mHolidayManager.getLunarFestival(new LunarDate(calendar));
            if (!TextUtils.isEmpty(lunarString)) {
                pList.append(lunarString).append("、");
            }
            String solarHoliday = mHolidayManager.getFestivalLabel(calendar);
            if (!TextUtils.isEmpty(solarHoliday)) {
                pList.append(solarHoliday).append("、");
            }
        }

        FestivalPrefs color = new FestivalPrefs(context);
        // The same calendar is passed as range start and end, so only festivals of that single day
        // from the opened categories are added.
        List<Festival> additions = FestivalRepository.getInstance(context)
                .getFestivals(color.getOpenedCategoryIds(), calendar, calendar);
        for (Festival addition : additions) {
            String name = addition.getName();
            pList.append(name).append("、");
        }

        CalendarEventProvider calendarActivity = new CalendarEventProvider(context);
        String todayEvent = calendarActivity.getDayLabelOf(calendar.getTime());
        if (!TextUtils.isEmpty(todayEvent)) {
            pList.append(todayEvent).append("、");
        }

        // Every part ends with "、" and the prefix always adds one, so deleting the last one always
        // succeeds: "今天是 农历X、F、" becomes "今天是 农历X、F".
        pList.insert(0, "今天是 农历" + new LunarDate(calendar).getLunarDateText() + "、");
        pList.deleteCharAt(pList.lastIndexOf("、"));
        item.setTimeText(pList.toString());

        final LifeInfoPreferences prefs = new LifeInfoPreferences(context);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Packs the date as a decimal number, e.g. month 3 and day 7 give year*10000 + 307, which
        // is the key passed to getAlmanac.
        int date = year * 10000 + month * 100 + day;
        String screenKey = ScreenUtils.getScreenKey(context);
        // Almanac text appears only when not yet reviewed for this screen key, the "HUANGLI" part
        // is enabled, and the year is from 2015 to 2022 inclusive.
        if (!prefs.isHuangliReviewed(screenKey) && prefs.isShown("HUANGLI")
                && year <= 2022 && year >= 2015) {
            item.setExtra(new LunarDate(calendar).getLunarDetail());

            HuangliDao dao = new HuangliDao();
            HuangliDay hdate = dao.getAlmanac(date, context);

            final String ji;
            final String yi;
            if (hdate != null) {
                if (r.a(hdate.getJi())) {
                    ji = "忌：无";
                } else {

                    // The avoid text goes through TokenRemover together with the suitable text,
                    // and "结婚" is shown as "嫁娶" in both texts.
                    String jiNew = TokenRemover.removeTokens(hdate.getYi(),
                            hdate.getJi());

                    if (jiNew != null && jiNew.contains("结婚")) {
                        jiNew = jiNew.replace("结婚", "嫁娶");
                    }
                    ji = "忌：" + jiNew;
                }
                if (r.a(hdate.getYi())) {
                    yi = "宜：无";
                } else {

                    if (hdate.getYi() != null && hdate.getYi().contains("结婚")) {
                        yi = "宜：" + hdate.getYi().replace("结婚", "嫁娶");
                    } else {
                        yi = "宜：" + hdate.getYi();
                    }
                }
                item.setTagText(yi);
                item.setSubhead(ji);
                Intent huangli = new Intent(context, HuangLiDetail.class);
                huangli.putExtra("date", calendar.getTimeInMillis());
                huangli.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                item.setClickIntent(huangli);
                // Set only when almanac data was found; this flag later changes the weather layout
                // and keeps the card in the result.
                item.setImportant(true);
            }
        }

        Calendar today = Calendar.getInstance();
        TrafficManager trafficManager = new TrafficManager(context);
        Traffic traffic = trafficManager.getTrafficForDate(calendar);
        // Urgent starts false and becomes true for traffic data on the current or a future day, or
        // when there is no city code.
        item.setUrgent(false);

        if (DateUtils.getDaysBetween(today, calendar) >= 0
                && prefs.isShown("TRAFFIC")) {
            if (traffic != null) {
                item.setUrgent(true);
                String desc = traffic.getDesc();
                // When r.a accepts the description, the restricted numbers list is shown;
                // otherwise the description text becomes the note.
                if (r.a(desc)) {
                    item.setDayList(traffic.getNumbers());
                } else {
                    item.setNote(desc);
                }
            } else if (!hasCityCode) {
                item.setUrgent(true);
            }
        }

        // Visible stays false unless weather applies; weather is considered only for the current
        // day up to four days ahead with the "WEATHER" part enabled.
        item.setVisible(false);
        if (DateUtils.getDaysBetween(today, calendar) < 5 && DateUtils.getDaysBetween(today, calendar) >= 0
                && prefs.isShown("WEATHER")) {
            new LocationWeatherStore();
            WeatherSet mWeatherSet = LocationWeatherStore.loadLocationWeather(context);
            if (mWeatherSet != null && mWeatherSet.getWeatherForecastConditionsSize() > 0) {
                Calendar mCurrentDate = Calendar.getInstance();
                mCurrentDate.setTimeInMillis(mWeatherSet.getCurrentMillis());
                // The forecast index counts days from the stored weather data's own timestamp, not
                // from now: data saved yesterday and a request for today read index 1.
                int nBetweenDays = DateUtils.getDaysBetween(mCurrentDate, calendar);
                // Out-of-range index means no forecast for the day; without a city code the card
                // is still made visible.
                if (nBetweenDays >= mWeatherSet.getWeatherForecastConditionsSize() || nBetweenDays < 0) {
                    if (!hasCityCode) {
                        item.setVisible(true);
                    }
                } else {
                    WeatherForecastCondition mForecastCondition = mWeatherSet
                            .getWeatherForecastConditionsAt(nBetweenDays);
                    WeatherCurrentCondition mCurrentCondition = mWeatherSet.getWeatherCurrentCondition();
                    if (mForecastCondition != null) {
                        item.setSortKey(WeatherIconResources.getIconBgResId(Integer
                                .parseInt(mForecastCondition.getIconName())));
                        String mCardCond = mForecastCondition.getCondition();
                        mForecastCondition.getWindCondition();
                        String mCardHint = "";
                        String mCardHText = "";
                        // The air-quality hint is only used for forecast index 0 or 1 and only
                        // when current data reports PM values.
                        if (mCurrentCondition != null && nBetweenDays <= 1
                                && mCurrentCondition.getHasPM()
                                && !r.a(mCurrentCondition.getConditionDetail())) {
                            mCardHint = "  空气指数" + mCurrentCondition.getConditionDetail();
                            mCardHText = mCurrentCondition.getConditionDetail();
                        }

                        String footerString = mWeatherSet.getCityCn();
                        // With almanac or traffic present the heading is the temperature and the
                        // description keeps the second space-separated token of the detail, e.g.
                        // "75 良" leaves "良"; otherwise the heading is the condition and the
                        // description the temperature plus hint.
                        if (item.isImportant() || item.isUrgent()) {

                            item.setHeading(mForecastCondition.getTemperature());

                            if (!r.a(mCardHText)) {
                                String[] hTexts = mCardHText.split(" ");
                                if (hTexts.length >= 2) {
                                    mCardHText = hTexts[1];
                                }
                            }
                            item.setDescription(mCardCond + " " + mCardHText);
                        } else {

                            item.setHeading(mCardCond);
                            item.setDescription(mForecastCondition.getTemperature() + " " + mCardHint);
                        }
                        if (mCurrentCondition != null) {
                            item.setRank(Integer.parseInt(mCurrentCondition.getIconName()));
                            item.setBadge(mCurrentCondition.getTemperature());
                            item.setCaption(mCurrentCondition.getCondition());
                            item.setActionText(footerString);
                            item.setFooter(mWeatherSet.getCityCode());
                        }
                        // The detail intent opens the weather screen for the data's city code.
                        Intent it = new Intent(context, Weather.class);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        it.putExtra("cityCode", mWeatherSet.getCityCode());
                        it.putExtra("isFromMainIn", true);
                        item.setDetailIntent(it);
                        item.setVisible(true);
                    } else if (!hasCityCode) {
                        item.setVisible(true);
                    }
                }
            } else {
                if (!hasCityCode) {
                    item.setVisible(true);
                }
            }
        } else {
            item.setVisible(false);
        }

        // The motto is looked up by the current date, not the requested day; the card is expanded
        // only when the "motto" part is enabled and a motto exists, and its first element is
        // shown.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = dateFormat.format(Calendar.getInstance().getTime());
        String[] mEdwords = prefs.getMotto(dateString);
        boolean showWords = prefs.isShown("motto");
        item.setExpanded(showWords && mEdwords != null);
        if (item.isExpanded()) {
            Intent tech = new Intent(context, EverydayWords.class);
            item.setShareIntent(tech);
            item.setExtraText(mEdwords[0]);
        }

        // With no almanac and no weather but traffic data, the note is rewritten with a "今日"
        // prefix, adding the city name when the numbers list is shown.
        if (!item.isImportant() && !item.isVisible() && item.isUrgent() && traffic != null) {
            String desc = traffic.getDesc();
            if (r.a(desc)) {
                item.setNote("今日限行  " + mLocationPrefs.getCityName());
                item.setDayList(traffic.getNumbers());
            } else {
                item.setNote("今日" + desc);
            }
        }

        // The card is kept only if some part has data; otherwise the returned list is empty.
        if (item.isExpanded() || item.isImportant() || item.isVisible() || item.isUrgent()
                || !TextUtils.isEmpty(item.getTagText())) {
            aInfoItems.add(item);
        }

        return aInfoItems;
    }

    /**
     * For the current day lists recent notes topped up to five with pending notes; for other days
     * lists notes finished on that day. Each becomes a type 1 card with importance, completion and
     * deadline text, and the current day may get a "view all" card at the end.
     */
    public static ArrayList<InfoItem> getTodoCards(Context context, Calendar calendar) {
        ArrayList<InfoItem> items = new ArrayList<InfoItem>();

        Calendar today = Calendar.getInstance();

        NoteDao noteDao = new NoteDao(context);
        List<Note> pendingNotes = noteDao.getPendingNotes();

        List<Note> notes;

        if (DateUtils.isSameDay(today, calendar)) {
            notes = noteDao.getRecentNotes();
            if (notes.size() < 5) {
                Collections.sort(pendingNotes, new TodoComparator());
                int i = 0;
                while (notes.size() < 5 && i < pendingNotes.size()) {
                    if (pendingNotes.get(i).getPriority() == 0
                            && (pendingNotes.get(i).getDeadline() == null
                            || pendingNotes.get(i).getDeadline().getTime() == 0)) {
                        notes.add(pendingNotes.get(i));
                    }
                    i++;
                }
            }
        } else {
            notes = noteDao.getFinishedOn(calendar);
        }

        // All chosen notes are sorted again so the filled-in pending notes mix into the recent
        // ones.
        Collections.sort(notes, new TodoComparator());
        for (Note note : notes) {
            BannerInfoItem item = new BannerInfoItem();
            item.setType(1);
            item.setTitle(note.getTitle());
            item.setId(note.getId());
            item.setDetail(note.getUuid());
            // A state of 1 marks the card enabled, which is shown as completed; priority 1 marks
            // it visible, which is shown as important.
            item.setEnabled(note.getState() == 1);
            item.setVisible(note.getPriority() == 1);

            if (item.isVisible()) {
                String hintText = "重要待办";
                // The important label is worded differently when Account.hasLandray is true.
                if (Account.hasLandray(context))
                    hintText = "个人重要待办";
                item.setSubtitle(hintText);
                item.setCount(2131165722);
            } else {
                item.setSubtitle("待办");
                item.setCount(2131165720);
            }

            // Completion overrides the icon picked above and replaces any deadline text.
            if (item.isEnabled()) {
                item.setHeadline("已完成");
                item.setCount(2131165721);
            } else {
                // A set deadline today or later shows its date plus "结束", year included only when
                // it falls in another year; an earlier deadline shows "已过期".
                if (note.getDeadline() != null && note.getDeadline().getTime() != 0) {
                    Calendar deleteDate = Calendar.getInstance();
                    deleteDate.setTime(note.getDeadline());
                    SimpleDateFormat format = new SimpleDateFormat();
                    if (deleteDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                        format.applyPattern("MM-dd");
                    } else {
                        format.applyPattern("yyyy-MM-dd");
                    }
                    if (DateUtils.getDaysBetween(today, deleteDate) >= 0) {
                        item.setHeadline(format.format(deleteDate.getTime()) + "结束");
                    } else {
                        item.setHeadline("已过期");
                    }
                } else {
                    item.setHeadline("");
                }
            }

            if (note.getTags() != null && note.getTags().size() > 0) {
                item.setNote((String) note.getTags().get(0));
            }

            items.add(item);
        }

        // Counts cards whose isEnabled is false; when pending notes outnumber them, a card with id
        // 0 is appended, e.g. 8 pending and 5 such cards add it.
        if (DateUtils.isSameDay(calendar, today) && pendingNotes.size() > 0) {
            int nCompletedCount = 0;
            for (InfoItem infoItem : items) {
                if (!((BannerInfoItem) infoItem).isEnabled()) {
                    nCompletedCount++;
                }
            }

            if (pendingNotes.size() > nCompletedCount) {
                InfoItem more = new BannerInfoItem();
                more.setType(1);
                more.setTitle("查看全部待办 >>");
                more.setId(0L);
                more.setSubtitle("待办");
                more.setCount(2131165720);
                items.add(more);
            }
        }
        return items;
    }

    /**
     * 根据时间（day）拿到第day天的所有日程
     */
    public static ArrayList<InfoItem> getScheduleCards(Context context, Calendar calendar) {
        // Uses the primary calendar only, without the merged extra sources and without dropping
        // shared copies as getScheduleCardsForDay does.
        CalendarScheduleStore scheduleStore = new CalendarScheduleStore(context);
        long calId = scheduleStore.getPrimaryCalendarId();
        List<Schedule> mScheduleDate;
        if (DateUtils.isSameDay(Calendar.getInstance(), calendar)) {
            mScheduleDate = scheduleStore.getSchedulesOnDay(calendar.getTime(), calId);
        } else {
            mScheduleDate = scheduleStore.getDaySchedules(calendar.getTime(), calId);
        }

        for (Schedule schedule : mScheduleDate) {
            Date start = schedule.getoStartTime();
            Date end = new Date(start.getTime() + schedule.getDuration() * 1000L);
            if (schedule.getDuration() != 0 && !DateUtils.isSameDayOfDates(start, end)) {// 跨天日程
                // Unlike getScheduleCardsForDay there is no first-day check, so every day of a
                // multi-day schedule except its last, including the first, is flagged all-day.
                if (DateUtils.isSameDayOfDates(end, calendar.getTime())) {
                    Calendar endDay = Calendar.getInstance();
                    endDay.setTime(schedule.getStartTime());
                    endDay.set(Calendar.HOUR_OF_DAY, 0);
                    endDay.set(Calendar.MINUTE, 0);
                    endDay.set(Calendar.SECOND, 0);
                    endDay.set(Calendar.MILLISECOND, 0);
                    schedule.setStartTime(endDay.getTime());
                }
                else{
                    schedule.setAllDayEvent(true);
                }
            }
        }

        Collections.sort(mScheduleDate,
                new ScheduleComparator(DateUtils.isSameDay(Calendar.getInstance(), calendar)));

        List<InfoItem> aInfoItems = buildScheduleCards(context, mScheduleDate, calendar);

        // Copies into an ArrayList to match the declared return type.
        ArrayList<InfoItem> result = new ArrayList<InfoItem>(aInfoItems);

        return result;
    }

    /**
     * 获得某一天的企业待办
     */
    public static ArrayList<InfoItem> getPendingCards(Context context, Calendar calendar) {
        ArrayList<InfoItem> aInfoItems = new ArrayList<InfoItem>();
        // Returns an empty list unless Account.hasLandray is true and the requested day is the
        // current day.
        if (!Account.hasLandray(context) || !DateUtils.isToday(calendar)) {
            return aInfoItems;
        }
        ArrayList<TodoListItem.TodoEntry> entries = new ArrayList<TodoListItem.TodoEntry>();
        List<Pending> pendings = new PendingRepository(context).getCachedPendings();
        if (pendings != null) {
            for (int i = 0; i < pendings.size(); i++) {
                // At most five pendings are listed; a sixth triggers one "more" entry with
                // Integer.MAX_VALUE and a null link, so 7 pendings give 5 plus more while exactly
                // 5 give no more entry.
                if (i == 5) {
                    entries.add(new TodoListItem.TodoEntry(Integer.MAX_VALUE, "查看更多企业待办＞＞", null));
                    break;
                }
                Pending pending = pendings.get(i);
                // Each entry's link is a fixed detail address with the pending's own link appended
                // as a query value.
                entries.add(
                        new TodoListItem.TodoEntry(1, pending.getSubject(),
                                "https://calendar.example/pending_approval/detail.do?fdLink="
                                        + Uri.encode(pending.getLink(), "/:")));
            }
        }
        // A type 7 card is added only when at least one entry exists.
        if (entries.size() > 0) {
            TodoListItem item = new TodoListItem();
            item.setType(7);
            item.setCount(2131165723);
            item.setSubtitle("企业待办");
            item.setItems(entries);
            aInfoItems.add(item);
        }

        return aInfoItems;
    }

    /**
     * 获得当天默认日历的日程
     */
    public static ArrayList<InfoItem> getDefaultScheduleCards(Context context, Calendar calendar) {
        // Delegates with the primary calendar id, so the result includes the synced, external and
        // group sources.
        CalendarScheduleStore scheduleStore = new CalendarScheduleStore(context);
        long calId = scheduleStore.getPrimaryCalendarId();
        return getScheduleCardsForDay(context, calendar, calId);
    }

    public static ArrayList<InfoItem> getPunchTaskCards(Context context, Calendar calendar) {
        ArrayList<InfoItem> infoItems = new ArrayList<InfoItem>();
        // The inverse of getPendingCards: punch tasks show only on the current day and only when
        // Account.hasLandray is false.
        if (!DateUtils.isToday(calendar) || Account.hasLandray(context)) {
            return infoItems;
        }

        List<TaskItem> todayTasks = PunchTaskManager.getTodayTasks(context);
        if (todayTasks != null && todayTasks.size() > 0) {
            // All of today's tasks go into one type 6 group card with an empty group label.
            PunchTaskGroupItem taskGroupItem = new PunchTaskGroupItem();
            taskGroupItem.setType(6);
            taskGroupItem.setCount(2131165724);
            taskGroupItem.setSubtitle("任务 · <font color=\"#35adec\">更多</font>");
            taskGroupItem.setTasks(todayTasks);
            taskGroupItem.setGroupLabel("");
            infoItems.add(taskGroupItem);
        }

        return infoItems;
    }

    /**
     * Returns schedules from the calendars CalendarStore marks as displayed, only when display is
     * enabled and ids exist; otherwise an empty list.
     */
    private static ArrayList<Schedule> getSyncedSchedules(Context context, Calendar today) {
        ArrayList<Schedule> schedules = new ArrayList<Schedule>();
        ScheduleSearcher searcher = new ScheduleSearcher(context);

        CalendarStore calendarStore = new CalendarStore(context);
        if (calendarStore.isDisplayEnabled()) {
            Long[] displayedIds = calendarStore.getDisplayedIds();

            if (displayedIds != null) {
                schedules.addAll(searcher.getSchedulesForCalendars(today, displayedIds));
            }
        }

        return schedules;
    }

    /**
     * Fetches hot-spot cards in mode 0 and, unlike getHotSpotCards, records no analytics event.
     */
    public static ArrayList<InfoItem> getDayCards(Context context, Calendar calendar) {
        HotSpotManager hotSpotManager = new HotSpotManager(context);
        ArrayList<InfoItem> list = hotSpotManager
                .getInfoItems(context, calendar, 0);

        return list;
    }

    /**
     * Builds a reduced type 3 card with weather and almanac only. isFromCard bypasses the
     * "WEATHER" and "HUANGLI" preferences, and the card is returned only if one of the two parts
     * has data.
     */
    public static ArrayList<InfoItem> getTodayCards(Context context, Calendar calendar, boolean isFromCard) {

        ArrayList<InfoItem> aInfoItems = new ArrayList<InfoItem>();
        RichInfoItem item = new RichInfoItem();

        item.setSubtitle("看今天");
        item.setCount(2131165719);
        item.setType(3);

        LifeInfoPreferences prefs = new LifeInfoPreferences(context);
        Calendar today = Calendar.getInstance();

        // Same window as the summary card: the current day up to four days ahead.
        if (DateUtils.getDaysBetween(today, calendar) < 5 && DateUtils.getDaysBetween(today, calendar) >= 0
                && (prefs.isShown("WEATHER") || isFromCard)) {
            WeatherSet mWeatherSet = LocationWeatherStore.loadLocationWeather(context);
            if (mWeatherSet != null && mWeatherSet.getWeatherForecastConditionsSize() > 0) {
                Calendar mCurrentDate = Calendar.getInstance();
                mCurrentDate.setTimeInMillis(mWeatherSet.getCurrentMillis());
                // Indexes the forecast by days from the weather data's timestamp; out of range
                // hides the weather part.
                int nBetweenDays = DateUtils.getDaysBetween(mCurrentDate, calendar);
                if (nBetweenDays >= mWeatherSet.getWeatherForecastConditionsSize() || nBetweenDays < 0) {
                    item.setVisible(false);
                } else {
                    WeatherForecastCondition mForecastCondition = mWeatherSet
                            .getWeatherForecastConditionsAt(nBetweenDays);
                    WeatherCurrentCondition mCurrentCondition = mWeatherSet.getWeatherCurrentCondition();
                    if (mForecastCondition != null) {
                        item.setSortKey(WeatherIconResources.getIconBgResId(Integer
                                .parseInt(mForecastCondition.getIconName())));
                        String mCardCond = mForecastCondition.getCondition();
                        String mCardWind = mForecastCondition.getWindCondition();
                        // Here the heading always combines temperature, condition and wind in that
                        // order.
                        item.setHeading(mForecastCondition.getTemperature() + " " + mCardCond + " " + mCardWind);// 天气
                        String mCardHint = "";
                        if (mCurrentCondition != null && nBetweenDays <= 1
                                && mCurrentCondition.getHasPM()
                                && !r.a(mCurrentCondition.getConditionDetail())) {
                            mCardHint = "  空气指数" + mCurrentCondition.getConditionDetail();
                        }
                        String footerString = mWeatherSet.getCityCn();
                        // The description is the city name followed by the air-quality hint, which
                        // is set only for forecast index 0 or 1.
                        item.setDescription(footerString + mCardHint);
                        if (mCurrentCondition != null) {
                            item.setRank(Integer.parseInt(mCurrentCondition.getIconName()));
                            item.setBadge(mCurrentCondition.getTemperature());
                            item.setCaption(mCurrentCondition.getCondition());
                            item.setActionText(footerString);
                            item.setFooter(mWeatherSet.getCityCode());
                        }
                        Intent it = new Intent(context, Weather.class);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        it.putExtra("cityCode", mWeatherSet.getCityCode());
                        it.putExtra("isFromMainIn", true);
                        item.setDetailIntent(it);
                        item.setVisible(true);
                    } else {
                    	item.setVisible(false);
                    }
                }
            }else {
            	item.setVisible(false);
            }
        } else {
            item.setVisible(false);
        }

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Same packed date key as the summary card, e.g. day 7 of month 3 adds 307 to year*10000.
        int date = year * 10000 + month * 100 + day;
        String screenKey = ScreenUtils.getScreenKey(context);

        // Almanac shown under the same review and year-range rules as the summary card, with
        // isFromCard able to replace the preference check.
        if (!prefs.isHuangliReviewed(screenKey)
                && (prefs.isShown("HUANGLI") || isFromCard)
                && year <= 2022 && year >= 2015) {

            item.setExtra(new LunarDate(calendar).getLunarDetail());

            HuangliDao dao = new HuangliDao();
            HuangliDay hdate = dao.getAlmanac(date, context);

            final String ji;
            final String yi;
            if (hdate != null) {
                if (r.a(hdate.getJi())) {
                    ji = "忌：无";
                }
                else{
                    // The avoid text is filtered against the suitable text before "结婚" is replaced
                    // by "嫁娶".
                    String jiNew = TokenRemover.removeTokens(hdate.getYi(), hdate.getJi());

                    if (jiNew != null && jiNew.contains("结婚")) {
                        jiNew = jiNew.replace("结婚", "嫁娶");
                    }
                    ji = "忌：" + jiNew;
                }

                if (r.a(hdate.getYi())) {
                    yi = "宜：无";
                }
                else{
                    String yiNew = hdate.getYi();
                    if (yiNew != null && yiNew.contains("结婚")) {
                        yiNew = yiNew.replace("结婚", "嫁娶");
                    }
                    yi = "宜：" + yiNew;
                }
                item.setTagText(yi);
                item.setSubhead(ji);

                Intent huangli = new Intent(context, HuangLiDetail.class);
                huangli.putExtra("date", calendar.getTimeInMillis());
                huangli.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                item.setClickIntent(huangli);
                item.setImportant(true);
            }
        }

        // Weather sets Visible and the almanac sets Important; without either the list is empty.
        if (item.isImportant() || item.isVisible()) {
            aInfoItems.add(item);
        }

        return aInfoItems;
    }

    /**
     * Anniversary counterpart of getBirthdayCards: on the current day it adds anniversaries from
     * one to seven days ahead whose reminder lead reaches them, then sorts with
     * DateOffsetComparator and builds memorial cards. Reminders are read with
     * getAlarmsByBirthdayId using the anniversary's id.
     */
    public static ArrayList<InfoItem> getMemorialCards(Context context, Calendar calendarDay) {
        BirthdayAlarmManager birthdayAlarmManager = BirthdayAlarmManager
                .getInstance(context);
        List<EventRecord> anniversaries = birthdayAlarmManager.getAnniversariesOn(calendarDay);
        // A zero day difference means calendarDay is the current day; only then are upcoming
        // anniversaries considered.
        if (DateUtils.getDaysBetween(calendarDay, Calendar.getInstance()) == 0) {
            BirthdayAlarmDao alarmDao = BirthdayAlarmDao.getInstance(context);
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.DAY_OF_MONTH, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DAY_OF_MONTH, 7);
            List<EventRecord> records = birthdayAlarmManager
                    .getAnniversariesBetween(startDate, endDate);
            if (records != null) {
                for (int i = 0; i < records.size(); i++) {
                    EventRecord eventRecord = records.get(i);
                    List<EventReminder> list = alarmDao.getAlarmsByBirthdayId(eventRecord.getId());
                    for (int j = 0; j < list.size(); j++) {
                        EventReminder eventReminder = list.get(j);
                        // Minutes before converted to whole days, truncated; 10080 minutes gives 7
                        // days.
                        int afterDay = (int) (eventReminder.getMinutesBefore() / 60L / 24L);
                        NextBirthdayCalculator birthdayCalculator = new NextBirthdayCalculator(
                                calendarDay, eventRecord);
                        int nextAge = birthdayCalculator.daysUntilBirthday();
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.getInstance().get(Calendar.YEAR),
                                eventRecord.getAttendance(),
                                eventRecord.getFlags());
                        // An anniversary 5 days away qualifies with a 7-day reminder; the break
                        // keeps each record to a single addition.
                        if (afterDay >= nextAge) {
                            anniversaries.add(eventRecord);
                            break;
                        }
                    }
                }
            }
        }

        Collections.sort(anniversaries, new DateOffsetComparator(calendarDay));
        return buildMemorialCards(context, anniversaries, calendarDay);
    }

}
