package com.sollerix.coco.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.android.calendar365.calendar.util.TodoComparator;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.groupcalendar.sync.GroupCalendarSyncer;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.mvp.personal.pendinglist.PendingRepository;
import com.sollerix.coco.preferences.PendingPrefs;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.DateTextUtils;

import birthday.alarm.BirthdayAlarmManager;
import birthday.alarm.NextBirthdayCalculator;
import app.event.model.EventRecord;
import app.util.DateTextHelper;
import app.calendar.system.provider.local.query.ScheduleSearcher;
import app.calendar.sync.CalendarStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WidgetScheduleData {
    /**
     * Reset and rebuilt by each filterItems call, and stays 0 until the first one.
     */
    private int uncompletedCount = 0;
    private int completedCount = 0;
    boolean expandNote = false;

    public WidgetScheduleData() {
    }

    public List<ScheduleItem> filterItems(Context context, String calendarId, int type, boolean checked){
        List<ScheduleItem> items = new ArrayList<ScheduleItem>();
        List<ScheduleItem> itemsCalendar=loadItems(context, type, calendarId);
        uncompletedCount = 0;
        completedCount = 0;
        for(int i=0;i<itemsCalendar.size();i++){
            ScheduleItem item=itemsCalendar.get(i);
            if(item == null){
                continue;
            }
            // 待办
            if (item.type == 4) {
                if (item.isCompleted && checked) {
                    items.add(item);
                } else if (!item.isCompleted && !checked) {
                    items.add(item);
                }
                if (item.isCompleted) {
                    completedCount++;
                } else {
                    uncompletedCount++;
                }
            }
            // 生日
            else if (item.type == 2) {
                // Birthdays never count as completed and are left out when checked is true.
                if(!checked) {
                    items.add(item);
                }
                uncompletedCount++;
            }
            // 企业待办
            else if (item.type == 1) {
                // The enterprise summary adds the number of cached pendings rather than 1, and
                // loadItems adds at most one such row, so the pendings are counted once.
                List<?> pendings = new PendingRepository(context).getCachedPendings();
                if(pendings != null) {
                    uncompletedCount += pendings.size();
                }
                if(!checked) {
                    items.add(item);
                }
            }
            // 其余日程
            else {
                // Anniversaries (type 3) fall here with isCompleted false, so they count as
                // uncompleted, while schedule types 5 to 7 use their own flag.
                if (item.isCompleted && checked) {
                    items.add(item);
                } else if (!item.isCompleted && !checked) {
                    items.add(item);
                }
                if (!item.isCompleted) {
                    uncompletedCount++;
                } else {
                    completedCount++;
                }
            }
        }
        return items;
    }

    /**
     * Value from the last filterItems call.
     */
    public int getUncompletedCount() {
        return uncompletedCount;
    }

    /**
     * expandNote is fixed per instance, and the no-argument constructor leaves it false.
     */
    public WidgetScheduleData(boolean expandNote) {
        this.expandNote = expandNote;
    }

    public int countTodaySchedules(Context context) {
        int count=0;
        Calendar curCal = Calendar.getInstance();
        CalendarScheduleStore calendarScheduleStore = new CalendarScheduleStore(context);
        List<Schedule> schedules= new ArrayList<Schedule>();
        List<Schedule> allSchedules=new ArrayList<Schedule>();
        CalendarData calendarData = calendarScheduleStore.getPrimaryCalendar();
        if(calendarData != null) {
            schedules = calendarScheduleStore.getSchedulesOnDay(curCal.getTime(), calendarData.getCalendarId());
            schedules.addAll(new GroupCalendarSyncer(context).getSchedules(curCal.getTime()));
            List<Schedule> calendarSchedules = ScheduleUtils.excludeSharedCopies(context, schedules);
            for(int i=0;i<calendarSchedules.size();i++){
                Schedule schedule=calendarSchedules.get(i);
                if(schedule==null){
                    continue;
                }
                if(!schedule.isCheckCompleted())
                    allSchedules.add(schedule);
            }
            //日历的其他日程
            List<Long> calendars=calendarScheduleStore.getGoogleCalendarIds();
            if(calendars.size()>0){
                for(Long l:calendars){
                    allSchedules.addAll(calendarScheduleStore.getSchedulesOnDay(curCal.getTime(), l));
                }
            }
            //计算手机日历中的日程
            ScheduleSearcher scheduleSearcher=new ScheduleSearcher(context);
            CalendarStore calendarStore = new CalendarStore(context);
            Long[] dispCalendarIDs = calendarStore.getDisplayedIds();
            if (dispCalendarIDs != null){
                allSchedules.addAll(scheduleSearcher.getSchedulesForCalendars(curCal,dispCalendarIDs));
            }
            count = allSchedules.size();
        }
        return count;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public List<ScheduleItem> loadItems(Context context, int type, String calendarId){
        List<ScheduleItem> items = new ArrayList<ScheduleItem>();
        items.clear();
        // Rows are built only when com.funambol.util.r.a(calendarId) returns false; otherwise the
        // empty list is returned.
        if(!com.funambol.util.r.a(calendarId)) {
            int itemDayCount = 1;
            if (type == 2) {
                itemDayCount = 7;
            }

            // Tokens are compared as exact strings, so a token with surrounding spaces matches
            // none of the named sources and reaches Long.parseLong.
            String[] calendars = calendarId.split(",");
            Calendar scanDay = Calendar.getInstance();
            // curCal stays fixed at load time and is used for the countdown status and the final
            // sort. scanDay is the day being scanned and moves forward.
            Calendar curCal = Calendar.getInstance();

            for(int index=0; index < calendars.length; ++index){
                // 今天：未完成待办和当天完成的待办
                if(DateUtils.isToday(scanDay) && calendars[index].equals(String.valueOf(22)) && (type == 0 || type == 2)) {
                    Calendar today = Calendar.getInstance();
                    NoteDao noteDao = new NoteDao(context);
                    List<Note> dayNotes = noteDao.getPendingNotes(); // 处理未完成待办
                    List<Note> doneNotes = noteDao.getFinishedOn(today); // 处理当天完成待办
                    dayNotes.addAll(doneNotes);
                    if (dayNotes != null && dayNotes.size() > 0) {
                        Collections.sort(dayNotes, new TodoComparator());
                        List<ScheduleItem> untodos = new ArrayList<ScheduleItem>();
                        // The width budget is screenWidth minus left density-independent units in
                        // pixels. With a 1080 px width and density 3 that is 1080 - 120 * 3 = 720
                        // px per line, or 1080 - 150 * 3 = 630 px for type 2, and expandNote
                        // multiplies it by four.
                        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                        float screenDensity = context.getResources().getDisplayMetrics().density;
                        int left = 120; // 横向间距
                        Note note;
                        for (int i = 0; i < dayNotes.size(); i++) {
                            ScheduleItem item = new ScheduleItem();
                            note = dayNotes.get(i);
                            item.type = 4;
                            item.scheduleId = note.getId();
                            item.isAllDayEvent = true;
                            item.setDate(today.getTime());
                            item.isGoogleCalendar = false;
                            item.isSysCalendar = false;
                            item.setoStartTime(null);
                            if (type == 2) {
                                left = 150;
                            }
                            // 展开时按四倍宽度截断
                            if (expandNote) {
                                item.note = DateTextUtils.buildEllipsizedText(
                                        context, // 上下文
                                        note, // 待办
                                        13.33f,  // 字体大小 sp
                                        (int) ((screenWidth - left * screenDensity) * 4.0f)
                                );
                            } else {
                                item.note = DateTextUtils.buildEllipsizedText(
                                        context, // 上下文
                                        note, // 待办
                                        13.33f,  // 字体大小 sp
                                        (int) ((screenWidth - left * screenDensity) * 1.0f)
                                );
                            }
                            // State 0 means pending; any other state is shown as completed.
                            if (note.getState() == 0) {
                                item.isCompleted = false;
                            } else {
                                item.isCompleted = true;
                            }
                            untodos.add(item);
                        }
                        if(untodos.size() > 0) {
                            items.addAll(0, untodos);
                        }
                    }
                    break;
                }
            }
            if (Account.hasUserId(context) && (type == 0 || type == 2)) {
                PendingPrefs prefs = new PendingPrefs(context);
                PendingRepository pendingRepository = new PendingRepository(context);
                List<?> pendings = pendingRepository.getCachedPendings();
                if (pendings != null && pendings.size() > 0) {
                    ScheduleItem item = new ScheduleItem();
                    item.type = 1;
                    item.isAllDayEvent = true;
                    item.setDate(new Date());
                    item.isGoogleCalendar = false;
                    item.isSysCalendar = false;
                    item.setoStartTime(null);
                    Calendar calPending = Calendar.getInstance();
                    calPending.setTimeInMillis(prefs.getPendingUpdateTime());
                    Calendar cal = Calendar.getInstance();
                    // day is the day count from the last pending update to now. At 0 the note
                    // shows the update hour and minute as two digits, a positive value shows how
                    // many days ago, and a negative value leaves no prefix. Example: updated 3
                    // days ago with 5 pendings gives 3天前更新 followed by 你有5条企业待办.
                    int day = DateUtils.getDaysBetween(calPending, cal);
                    if (day == 0) {
                        item.note = DateUtil.padTwoDigits(calPending.get(Calendar.HOUR_OF_DAY)) +
                                "时" + DateUtil.padTwoDigits(calPending.get(Calendar.MINUTE)) + "分更新   ";
                    } else if (day > 0) {
                        item.note = day + "天前更新   ";
                    } else {
                        item.note = "";
                    }
                    item.note += "你有" + pendings.size() + "条企业待办";
                    items.add(0, item);
                }
            }
            // daySub is the day offset stored on each item. For type 1 it is 1, so scanDay moves to
            // tomorrow once. For type 2 it is the loop index and scanDay advances one day per later
            // pass, reaching today + 6. The step is always one day, so the advance is cumulative.
            int daySub = 0;
            if (type == 1) {
                daySub = 1;
            }
            // Within each day the tokens are visited in order, so rows are appended day by day
            // before the final sort.
            for (int i = 0; i < itemDayCount; i++) {
                if (type == 2) {
                    daySub = i;
                }
                if (daySub != 0) {
                    scanDay.add(Calendar.DAY_OF_MONTH, 1);
                }
                for(int j=0; j < calendars.length; ++j) {
                    // Birthdays for scanDay; each row gets calendarId -1, the day offset daySub
                    // and isCompleted false.
                    if(calendars[j].equals("-1")) {
                        // Birthday items are dated with scanDay, which is the scanned day at the
                        // current time of day. Their text comes from buildAnniversaryNote.
                        BirthdayAlarmManager birthdayAlarmManager = BirthdayAlarmManager.getInstance(context);
                        List<EventRecord> birthEventRecords = birthdayAlarmManager.getBirthdaysOn(scanDay);
                        if(birthEventRecords != null && birthEventRecords.size() > 0){
                            for(int k=0,Size=birthEventRecords.size();k<Size;k++){
                                EventRecord birthEventRecord = birthEventRecords.get(k);
                                ScheduleItem item = new ScheduleItem();
                                Date start = scanDay.getTime();
                                item.setDate(start);
                                item.type=2;
                                item.note = buildAnniversaryNote(birthEventRecord, context, type);
                                item.calendarId = -1;
                                item.isAllDayEvent = true;
                                item.scheduleId = birthEventRecord.getId();
                                item.day = daySub;
                                item.isCompleted = false;
                                item.isGoogleCalendar = false;
                                item.isSysCalendar = false;
                                item.setoStartTime(null);
                                items.add(item);
                            }
                        }
                    }
                    //纪念日
                    if(calendars[j].equals(String.valueOf(55))) {
                        BirthdayAlarmManager birthdayAlarmManager = BirthdayAlarmManager.getInstance(context);
                        List<EventRecord> anniverRecords = birthdayAlarmManager.getAnniversariesOn(scanDay);
                        if(anniverRecords != null && anniverRecords.size() > 0){
                            for(int k=0,Size=anniverRecords.size();k<Size;k++){
                                EventRecord anniverRecord=anniverRecords.get(k);
                                ScheduleItem item = new ScheduleItem();
                                Date start = scanDay.getTime();
                                item.setDate(start);
                                item.type=3;
                                item.note = buildAnniversaryText(anniverRecord, context, type);
                                item.calendarId = -1;
                                item.isAllDayEvent = true;
                                item.scheduleId = anniverRecord.getId();
                                item.day = daySub;
                                item.isCompleted = false;
                                item.isGoogleCalendar = false;
                                item.isSysCalendar = false;
                                item.setoStartTime(null);
                                items.add(item);
                            }
                        }
                    }
                    // The four named tokens need no calendar store lookup, and every other token
                    // continues below.
                    if(calendars[j].equals(String.valueOf(-1)) || calendars[j].equals(String.valueOf(22))
                            || calendars[j].equals(String.valueOf(55))) {
                        continue;
                    }
                    // A new store and a new primary-calendar lookup are made for every remaining
                    // token on every scanned day; baseCalendarId stays 0 when there is no primary
                    // calendar.
                    CalendarScheduleStore calendarScheduleStore = new CalendarScheduleStore(context);
                    CalendarData calendarData = calendarScheduleStore.getPrimaryCalendar();
                    long baseCalendarId = 0;
                    if(calendarData != null) {
                        baseCalendarId = calendarData.getCalendarId();
                    }
                    if(calendars[j].equals(String.valueOf(11))) {
                        List<Schedule> sysSchedules;
                        // Only the actual current day uses getSchedulesOnDay. Every other scanned
                        // day uses getDaySchedules.
                        if(DateUtils.isSameDay(Calendar.getInstance(), scanDay)){
                            sysSchedules = calendarScheduleStore.getSchedulesOnDay(scanDay.getTime(), Long.valueOf(baseCalendarId));
                        }else{
                            sysSchedules = calendarScheduleStore.getDaySchedules(scanDay.getTime(), Long.valueOf(baseCalendarId));
                        }
                        // Group calendar schedules are merged in before shared copies are
                        // excluded, so both sources go through the same exclusion.
                        sysSchedules.addAll(new GroupCalendarSyncer(context).getSchedules(scanDay.getTime()));
                        List<Schedule> schedules = ScheduleUtils.excludeSharedCopies(context, sysSchedules);
                        if(schedules != null && schedules.size() > 0) {
                            for (int k = 0; k < schedules.size(); k++) {
                                Schedule schedule = schedules.get(k);
                                ScheduleItem item = new ScheduleItem();
                                item.type = 5;
                                item.setDate(schedule.getStartTime());
                                // The time field holds the schedule's timezone value.
                                item.time = schedule.getTimezone();
                                item.note = schedule.getTitle();
                                item.calendarId = schedule.getCalendarId();
                                item.isAllDayEvent = schedule.isAllDayEvent();
                                item.scheduleId = schedule.getId();
                                item.fromType = schedule.getFromType();
                                item.day = daySub;
                                item.eventId = schedule.getEventId();
                                item.isCompleted = schedule.isCheckCompleted();
                                item.isGoogleCalendar = false;
                                item.isSysCalendar = false;
                                // Only these rows keep the original start time, and isCountdown is
                                // true when the countdown status against the load time curCal
                                // equals 3.
                                item.setoStartTime(schedule.getoStartTime());
                                item.isCountdown = schedule.getCountdownShowStatus(schedule.getoStartTime(),
                                        curCal.getTime()) == 3;
                                items.add(item);
                            }
                        }
                    }else if(calendars[j].equals(String.valueOf(33))){
                        ScheduleSearcher scheduleSearcher = new ScheduleSearcher(context);
                        CalendarStore calendarStore = new CalendarStore(context);
                        Long[] dispCalendarIDs = calendarStore.getDisplayedIds();
                        // No rows come from this source when getDisplayedIds returns null.
                        if (dispCalendarIDs != null) {
                            List<Schedule> schedules = scheduleSearcher.getSchedulesForCalendars(scanDay, dispCalendarIDs);
                            if(schedules != null && schedules.size() > 0) {
                                for (int k = 0; k < schedules.size(); k++) {
                                    Schedule schedule = schedules.get(k);
                                    ScheduleItem item = new ScheduleItem();
                                    item.type = 6;
                                    item.setDate(schedule.getStartTime());
                                    item.time = schedule.getTimezone();
                                    item.note = schedule.getTitle();
                                    item.calendarId = schedule.getCalendarId();
                                    item.isAllDayEvent = schedule.isAllDayEvent();
                                    item.scheduleId = schedule.getId();
                                    item.fromType = schedule.getFromType();
                                    item.day = daySub;
                                    item.eventId = schedule.getEventId();
                                    item.isCompleted = schedule.isCheckCompleted();
                                    item.isGoogleCalendar = false;
                                    item.isSysCalendar = true;
                                    item.setoStartTime(null);
                                    items.add(item);
                                }
                            }
                        }
                    } else if (calendars[j].equals(String.valueOf(44))) {
                        List<Long> googleCalendarIds = calendarScheduleStore.getGoogleCalendarIds();
                        if(googleCalendarIds != null && googleCalendarIds.size() > 0){
                            // Each Google calendar id is queried with getDaySchedules for scanDay,
                            // and every resulting row is flagged isGoogleCalendar.
                            for(Long calendarIds:googleCalendarIds){
                                List<Schedule> sysSchedules = calendarScheduleStore.getDaySchedules(scanDay.getTime(),
                                        calendarIds.longValue());
                                if(sysSchedules != null && sysSchedules.size() > 0){
                                    for (int k = 0; k < sysSchedules.size(); k++) {
                                        Schedule schedule = sysSchedules.get(k);
                                        ScheduleItem item = new ScheduleItem();
                                        item.type = 7;
                                        item.setDate(schedule.getStartTime());
                                        item.time = schedule.getTimezone();
                                        item.note = schedule.getTitle();
                                        item.calendarId = schedule.getCalendarId();
                                        item.isAllDayEvent = schedule.isAllDayEvent();
                                        item.scheduleId = schedule.getId();
                                        item.fromType = schedule.getFromType();
                                        item.day = daySub;
                                        item.eventId = schedule.getEventId();
                                        item.isCompleted = schedule.isCheckCompleted();
                                        item.isGoogleCalendar = true;
                                        item.isSysCalendar = false;
                                        item.setoStartTime(null);
                                        items.add(item);
                                    }
                                }
                            }
                        }

                    } else {
                        // Any other token must be a number, because Long.parseLong throws
                        // NumberFormatException for text such as abc, which ends the whole load.
                        List<Schedule> schedules = calendarScheduleStore.getDaySchedules(scanDay.getTime(),
                                Long.parseLong(calendars[j]));
                        if(schedules != null && schedules.size() > 0) {
                            for (int k = 0; k < schedules.size(); k++) {
                                Schedule schedule = schedules.get(k);
                                ScheduleItem item = new ScheduleItem();
                                item.type = 5;
                                item.setDate(schedule.getStartTime());
                                item.time = schedule.getTimezone();
                                item.note = schedule.getTitle();
                                item.calendarId = schedule.getCalendarId();
                                item.isAllDayEvent = schedule.isAllDayEvent();
                                item.scheduleId = schedule.getId();
                                item.fromType = schedule.getFromType();
                                item.day = daySub;
                                item.eventId = schedule.getEventId();
                                item.isCompleted = schedule.isCheckCompleted();
                                item.isGoogleCalendar = false;
                                item.isSysCalendar = false;
                                item.setoStartTime(null);
                                items.add(item);
                            }
                        }
                    }
                }
            }

            if (items.size() > 0) {
                // Sorted against the load time curCal, and the comparator also receives this
                // instance.
                Collections.sort(items, new ScheduleItemComparator(this, curCal));
            }
        }
        return items;
    }

    /**
     * Builds anniversary text, using the record's getLocation value as the name. Type 0 gives text
     * only when the anniversary is today (days 0), type 1 always uses the age as of now, and type
     * 2 uses the same today wording when days is 0 and a countdown otherwise. An age of
     * Integer.MIN_VALUE from getAge leaves the text empty. Example: type 2, days 3 and
     * getAgeAfterDays 5 gives 距离, then the name, then 5周年还有3天.
     */
    private static String buildAnniversaryText(EventRecord specialRecord, Context context, int type){
        boolean isLunar = specialRecord.getStatus().equalsIgnoreCase("L");
        int y = specialRecord.getAlertMinutes();
        int m = specialRecord.getAttendance();
        int d = specialRecord.getFlags();
        Calendar cal = Calendar.getInstance();
        NextBirthdayCalculator nextBirthdayCalculator = new NextBirthdayCalculator(
                cal, specialRecord);
        // Days from now to the next occurrence, computed by NextBirthdayCalculator from the
        // current time.
        int days = nextBirthdayCalculator.daysUntilBirthday();
        String text = "";
        if (type == 0 && days == 0) {
            // Passing a clone leaves cal unchanged whatever getAge does with it.
            int ageNow = DateTextHelper.getAge(context, (Calendar) cal.clone(),
                    specialRecord.getAlertMinutes(),
                    specialRecord.getAttendance(), specialRecord.getFlags(),
                    specialRecord.getStatus().equals("L"));
            if (ageNow != Integer.MIN_VALUE) {
                // Age 0 shows the plain anniversary wording, and any other age shows the year
                // count.
                if (ageNow == 0) {
                    text = specialRecord.getLocation() + "今天纪念日";
                } else {
                    text = specialRecord.getLocation() + "今天" + ageNow + "周年";
                }
            }
        }
        if (type == 1) {
            int ageNow = DateTextHelper.getAge(context, (Calendar) cal.clone(),
                    specialRecord.getAlertMinutes(),
                    specialRecord.getAttendance(), specialRecord.getFlags(),
                    specialRecord.getStatus().equals("L"));
            if (ageNow != Integer.MIN_VALUE) {
                if (ageNow == 0) {
                    text = specialRecord.getLocation() + "今天纪念日";
                } else {
                    text = specialRecord.getLocation() + "今天" + ageNow + "周年";
                }
            }
        }
        if (type == 2) {
            if (days == 0) {

                int ageNow = DateTextHelper.getAge(context, (Calendar) cal.clone(),
                        specialRecord.getAlertMinutes(),
                        specialRecord.getAttendance(), specialRecord.getFlags(),
                        specialRecord.getStatus().equals("L"));
                if (ageNow != Integer.MIN_VALUE) {
                    if (ageNow == 0) {
                        text = specialRecord.getLocation() + "今天纪念日";
                    } else {
                        text = specialRecord.getLocation() + "今天" + ageNow + "周年";
                    }
                }
            } else {
                // getAgeAfterDays takes no date, only the stored fields and the lunar flag.
                int ageNext = DateTextHelper.getAgeAfterDays(context,
                        specialRecord.getAlertMinutes(),
                        specialRecord.getAttendance(), specialRecord.getFlags(),
                        specialRecord.getStatus().equals("L"));
                text = "距离" + specialRecord.getLocation() + ageNext + "周年还有"
                        + days + "天";
            }
        }
        return text;
    }

    /**
     * Builds birthday text. Types 0 and 1 choose one of three string resources by age: a positive
     * age uses the name and age, 0 uses the name only, and a negative age uses the before-wording.
     * Type 0 writes nothing unless the birthday is today, and type 1 measures age at tomorrow's
     * date. Type 2 ignores days and writes the name, the stored date and the notice string.
     */
    private static String buildAnniversaryNote(EventRecord specialRecord, Context context, int type) {
        // y, m and d are read from getAlertMinutes, getAttendance and getFlags and passed to the
        // age helpers as the stored date.
        boolean isLunar = specialRecord.getStatus().equalsIgnoreCase("L");
        int y = specialRecord.getAlertMinutes();
        int m = specialRecord.getAttendance();
        int d = specialRecord.getFlags();
        Calendar cal = Calendar.getInstance();
        NextBirthdayCalculator nextBirthdayCalculator = new NextBirthdayCalculator(
                cal, specialRecord);
        int days = nextBirthdayCalculator.daysUntilBirthday();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String name = specialRecord.getLocation();
        if (type == 0 && days == 0) {
            int ageNow = DateTextHelper.getAgeNow(context, y, m, d, isLunar);
            if (ageNow > 0) {
                sb.append(String.format(context.getString(R.string.coco_today_anniversary_age2),
                        name, ageNow));
            } else if (ageNow == 0) {
                sb.append(String.format(context.getString(R.string.coco_today_anniversary),
                        name));
            } else {
                sb.append(String.format(context.getString(R.string.coco_today_anniversary_agebefore),
                        name));
            }
        }
        if (type == 1) {
            cal = Calendar.getInstance();
            // Age is measured at this time tomorrow, matching type 1 rows, which show tomorrow's
            // items.
            cal.add(Calendar.DAY_OF_MONTH, 1);
            int ageNow = DateTextHelper.getAge(context, cal, y, m, d, isLunar);
            if (ageNow > 0) {
                sb.append(String.format(context.getString(R.string.coco_today_anniversary_age2),
                        name, ageNow));
            } else if (ageNow == 0) {
                sb.append(String.format(context.getString(R.string.coco_today_anniversary),
                        name));
            } else {
                sb.append(String.format(context.getString(R.string.coco_today_anniversary_agebefore),
                        name));
            }
        }
        if (type == 2) {
            sb.append(name);
            // Status S prints the Gregorian date with m as a zero-based month, so m 4 and d 12
            // print 5月12日. Any other status is printed as a lunar month and day name.
            if (specialRecord.getStatus().equalsIgnoreCase("S")) {
                sb.append((m + 1) + "月" + d + "日"
                        + context.getString(R.string.coco_notice));
            } else {
                sb.append("农历" + LunarDate.getMonthName(m + 1, false) + LunarDate.getDayName(d)
                        + context.getString(R.string.coco_notice));
            }

        }
        return sb.toString();
    }

    /**
     * Counts all pending notes whatever their date, and returns 0 when getPendingNotes returns
     * null.
     */
    public int countPendingTodos(Context context) {
        NoteDao noteDao = new NoteDao(context);
        List<Note> list = noteDao.getPendingNotes();
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
