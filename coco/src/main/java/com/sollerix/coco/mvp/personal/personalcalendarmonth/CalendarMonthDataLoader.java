/*
 * Gathers everything a calendar month or week page shows for a date range and sorts it into
 * per-day buckets on a background thread. loadMonthInfo and loadWeekInfo each start an AsyncTask
 * on a cached thread pool, and both tasks run collectMonthData. That method reads schedules from
 * the store's own, Google and subscribed calendars plus the system calendar, then pending and
 * completed notes, birthdays and anniversaries, and appends each to lists keyed by a yyyy.MM.dd
 * day string. The month task fills the day-mark and info-card maps, the week task fills the
 * day-mark map plus timed WeekEvent blocks, and each passes its results to its callback on the
 * main thread. The icon bitmaps and default color are set once in the constructor and shared by
 * every item built.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;

import app.calendar.system.provider.local.query.ScheduleSearcher;
import app.calendar.sync.CalendarStore;
import app.event.model.EventRecord;
import app.event.model.EventReminder;
import app.util.DateTextHelper;
import birthday.alarm.BirthdayAlarmManager;
import birthday.alarm.NextBirthdayCalculator;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.android.calendar365.calendar.util.ScheduleComparator;
import com.sollerix.android.calendar365.calendar.util.TodoComparator;
import com.sollerix.birthday.dao.BirthdayAlarmDao;
import com.sollerix.coco.R;
import com.sollerix.coco.InfoList.BannerInfoItem;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.InfoListBuilder;
import com.sollerix.coco.InfoList.TimedInfoItem;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.groupcalendar.sync.GroupCalendarSyncer;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.mvp.calendarviews.weekview.ColoredWeekEvent;
import com.sollerix.coco.mvp.calendarviews.weekview.WeekEvent;
import com.sollerix.coco.nd.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CalendarMonthDataLoader implements MonthDataLoader {
    /**
     * Cached pool: every load gets its own thread, so overlapping loads run at the same time and
     * their callbacks fire in completion order, not request order.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    private Context context;
    /**
     * Fallback week-view color, used when a calendar's color string is rejected or fails to parse.
     */
    private int defaultColor;

	public final Bitmap birthdayIconLarge;
	public final Bitmap birthdayIconSmall;
	public final Bitmap anniversaryIconLarge;
	public final Bitmap anniversaryIconSmall;

	/**
	 * Decodes the four icon bitmaps once, so every birthday and anniversary item built later
	 * refers to these same Bitmap objects instead of decoding its own.
	 */
	public CalendarMonthDataLoader(Context context) {
        this.context = context;
		Resources res = context.getResources();
		this.birthdayIconLarge = BitmapFactory.decodeResource(res, R.drawable.birthday_icon);
		this.birthdayIconSmall = BitmapFactory.decodeResource(res,
				R.drawable.birthday_icon_small);
		this.anniversaryIconLarge = BitmapFactory.decodeResource(res,
				R.drawable.anniversary_icon);
		this.anniversaryIconSmall = BitmapFactory.decodeResource(res,
				R.drawable.anniversary_icon_small);
        this.defaultColor = context.getResources().getColor(R.color.default_calendar_color);
    }

	private InfoItem createAnniversaryItem(Context context, EventRecord anniversary,
										   Calendar anniversaryDate) {
		// Stays 0 whenever a concrete date is passed, which always selects the age-title branch
		// below; only the null-date case counts days from now.
		int daysUntil = 0;
		if (anniversaryDate == null) {
			NextBirthdayCalculator nextAnniCalculator =
					new NextBirthdayCalculator(Calendar.getInstance(), anniversary);
			daysUntil = nextAnniCalculator.daysUntilBirthday();
		}
		InfoItem item = new TimedInfoItem();
		item.setId(anniversary.getId());
		// Type 8 marks anniversary cards (birthdays use 2, to-dos 1); the badge drawable id
		// travels in the count field.
		item.setType(8);
		item.setCount(R.drawable.notice_anniversary_badge);
		item.setSubtitle("纪念日");
		if (daysUntil == 0) {
			int age = DateTextHelper.getAge(context, anniversaryDate,
					anniversary.getAlertMinutes(), anniversary.getAttendance(),
					anniversary.getFlags(), anniversary.getStatus().equals("L"));
			// Integer.MIN_VALUE from getAge leaves the card without a title; 0 shows the bare
			// name; otherwise, e.g. age 3, the name gets "3周年" appended.
			if (age != Integer.MIN_VALUE) {
				if (age == 0) {
					item.setTitle(anniversary.getLocation());
				} else {
					item.setTitle(anniversary.getLocation() + age + "周年");
				}
			}
		} else {
			// Countdown case: with ageAfterDays 5 and daysUntil 3 the title reads 距离<name>5周年还有3天.
			int ageAfterDays = DateTextHelper.getAgeAfterDays(context,
					anniversary.getAlertMinutes(), anniversary.getAttendance(),
					anniversary.getFlags(), anniversary.getStatus().equals("L"));
			item.setTitle("距离" + anniversary.getLocation() + ageAfterDays + "周年还有"
					+ daysUntil + "天");
		}
		return item;
	}

    /**
     * 加载日历月视图数据
     */
    @Override
    public void loadMonthInfo(Calendar startDate, Calendar endDate, MonthInfoCallback callback) {
        // Returns at once; the task fills its own fresh maps off the main thread and reports
        // through the callback later.
        InfoListLoadTask task = new InfoListLoadTask(startDate, endDate, callback);
        task.executeOnExecutor(executor);
    }

    /**
     * 加载日历周视图数据
     */
    @Override
    public void loadWeekInfo(Calendar startDate, Calendar endDate, WeekInfoCallback callback) {
        // Same flow as loadMonthInfo, but this task builds week-view blocks instead of info cards.
        WeekViewLoadTask task = new WeekViewLoadTask(startDate, endDate, callback);
        task.executeOnExecutor(executor);
    }

    /**
     * 加载日历数据
     */
    public void collectMonthData(HashMap<String, List<WeekEventItem>> scheduleMap,
                                 HashMap<String, List<InfoItem>> infoListMap, List<WeekEvent> weekViewList,
                                 Calendar startCalendar, Calendar endCalendar, boolean loadBirthday) {
        //获取schedule和事项
        CalendarScheduleStore scheduleStore = new CalendarScheduleStore(context);
        // Any of the three output containers may be null, and its add helper then skips it. Steps
        // append in a fixed order, so a day's list holds schedules first, then pending notes,
        // completed notes, due-soon birthdays, in-range birthdays, due-soon anniversaries and
        // in-range anniversaries.
        NoteDao noteDao = new NoteDao(context);
        BirthdayAlarmManager birthdayManager = BirthdayAlarmManager.getInstance(context);

        // Key pattern for every output map; callers must build their lookup keys with the same
        // pattern, since the time of day is dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // Captured once, so every step below compares against the same instant.
        Calendar current = Calendar.getInstance();
        Date currentDate = current.getTime();
        // Works on clones so the caller's calendars stay unchanged; the start is truncated to
        // midnight.
        Calendar startTime = (Calendar) startCalendar.clone();
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        Calendar endTime = (Calendar) endCalendar.clone();
        endTime.set(Calendar.HOUR_OF_DAY, 0);
        endTime.set(Calendar.MINUTE, 0);
        endTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.MILLISECOND, 0);
        // Next midnight minus 1 ms makes the range end inclusive: any time on the end day becomes
        // 23:59:59.999 of that day.
        endTime.add(Calendar.DAY_OF_YEAR, 1);
        endTime.add(Calendar.MILLISECOND, -1);
        List<Schedule> schedules = new ArrayList<>();

        //1.添加本地和google日程
        ArrayList<Long> calendarIds = new ArrayList<>();
        // The primary, Google and subscribed calendar ids are gathered so that one range query
        // covers them all.
        long primaryCalendarId = scheduleStore.getPrimaryCalendarId();
        calendarIds.add(primaryCalendarId);
        List<Long> googleCalendarIds = scheduleStore.getGoogleCalendarIds();
        calendarIds.addAll(googleCalendarIds);

        //个人日历 分享到 || 订阅
        GroupCalendarSyncer groupCalendarSyncer = new GroupCalendarSyncer(context);
        List<String> shareCalendarIds = groupCalendarSyncer.getSubscribedCalendarIds();
        for (String ids : shareCalendarIds) {
            // Long.parseLong throws NumberFormatException on a non-numeric id, which ends this
            // load with that exception.
            calendarIds.add(Long.parseLong(ids));
        }

        schedules.addAll(scheduleStore.getSchedulesInRangeForCalendars(calendarIds,
                startTime.getTime(), endTime.getTime()));


        //2.添加系统日程
        CalendarStore systemStore = new CalendarStore(context);
        // System-calendar events are added only when display is enabled and a non-null id array
        // comes back.
        if (systemStore.isDisplayEnabled()) {
            Long[] syncedCalendarIds = systemStore.getDisplayedIds();
            if (syncedCalendarIds != null) {
                ScheduleSearcher searcher = new ScheduleSearcher(context);
                schedules.addAll(searcher.searchByCalendarIds(startTime.getTime(),
                        endTime.getTime(), syncedCalendarIds));
            }
        }

        //3.排出无用数据
        List<Schedule> excludeInvalid = ScheduleUtils.excludeSharedCopies(context, schedules);

        //4.处理日程的起始时间
        for (Schedule sc : excludeInvalid) {
            // Duration is in seconds; 1000L forces long arithmetic. Zero-duration and single-day
            // events are left as they are, and so is the occurrence on the event's first day. A
            // later occurrence that lands on the end day has its start moved to that day's
            // midnight, and any day in between is flagged all-day. Example: 22:00 start and 14400
            // s end at 02:00 the next day, so that day's occurrence starts at 00:00.
            Date start = sc.getoStartTime();
            Date end = new Date(start.getTime() + sc.getDuration() * 1000L);
            if (sc.getDuration() != 0) {
                if (DateUtils.isSameDayOfDates(start, end)) {
                    continue;
                }
                if (DateUtils.isSameDayOfDates(start, sc.getStartTime())) {
                    continue;
                }
                if (DateUtils.isSameDayOfDates(end, sc.getStartTime())) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(sc.getStartTime());
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    sc.setStartTime(calendar.getTime());
                } else {
                    sc.setAllDayEvent(true);
                }
            }
        }

        // The sort must come before buildScheduleCards and before the loop below, because cards
        // are matched to schedules by index. The comparator flag says whether the day one week
        // after range start falls in the current month.
        Calendar nextWeek = (Calendar) startTime.clone();
        nextWeek.add(Calendar.DATE, 7);
        Collections.sort(excludeInvalid,
                new ScheduleComparator(DateUtils.isInCurrentMonth(nextWeek)));

        ArrayList<InfoItem> info = InfoListBuilder.buildScheduleCards(context,
                excludeInvalid, null);

        //5.组装日程
        GroupSyncPrefs prefs = GroupSyncPrefs.getInstance(context);
        // Relies on info holding a card for every schedule at the same index; info.get(i) throws
        // if info is shorter.
        for (int i = 0; i < excludeInvalid.size(); i++) {
            Schedule schedule = excludeInvalid.get(i);
            String date = sdf.format(schedule.getStartTime());
            // Kind 1 marks schedule items; notes use 2, birthdays 3 and anniversaries 4.
            ColoredWeekEvent event = new ColoredWeekEvent(schedule.getTitle(),
                    1);
            // A subscribed shared copy takes the subscription's color; every other schedule uses
            // its own calendar's color.
            if (schedule.getScid() > 0 && prefs.isSubscribed(schedule.getScid())) {
                event.setColor(prefs.getColor(schedule.getScid()));
            } else {
                event.setColor(prefs.getColor(schedule.getCalendarId()));
            }
            event.setHighlighted(schedule.isCheckCompleted());

            // The birthday icons are attached only when a 生日-category schedule falls on today.
            if ("生日".equals(schedule.getCategory()) && DateUtils.isSameDayOfDates(schedule.getStartTime(), currentDate)) {
                event.setIcon(birthdayIconLarge);
                event.setAltIcon(birthdayIconSmall);
            }
            event.setId(schedule.getId());
            event.setAllDay(schedule.isAllDayEvent());
            event.setCalendarId(schedule.getCalendarId());
            event.setUuid(schedule.getUuid());

            Calendar startCalen = Calendar.getInstance();
            startCalen.setTime(schedule.getStartTime());
            event.setStart(startCalen);
            Calendar endCalen = Calendar.getInstance();
            Date endDate = new Date(schedule.getoStartTime().getTime() + schedule.getDuration() * 1000L);
            endCalen.setTime(endDate);
            event.setEnd(endCalen);
            if (schedule.getFromType() == 1) {
                event.setSchedule(schedule);
            }
            // One schedule feeds all three outputs, and each helper skips its output if it is
            // null.
            addDayMark(scheduleMap, date, event);
            addInfoItem(infoListMap, date, info.get(i));
            addScheduleToWeekView(weekViewList, schedule);
        }

        //6.添加进行中的事项
        List<Note> pendingNotes = noteDao.getPendingNotes();
        Collections.sort(pendingNotes, new TodoComparator());
        if (current.after(startTime) && current.before(endTime)) {
            for (Note note : pendingNotes) {
                String date = sdf.format(currentDate);
                WeekEventItem item = new WeekEventItem(note.getTitle(), 2);
                item.setHighlighted(false);
                item.setId(note.getId());
                addDayMark(scheduleMap, date, item);
                addInfoItem(infoListMap, date, createTodoItem(context, note));
            }
        }

        //7.添加已完成的事项
        List<Note> completedNotes = noteDao.getFinishedNotes();
        Collections.sort(completedNotes, new TodoComparator());
        // Completed notes go under the day they were finished, and only if that instant lies
        // strictly inside the range.
        for (Note note : completedNotes) {
            // Cloning current keeps its time zone and settings; only the instant is replaced.
            Calendar t = (Calendar) current.clone();
            t.setTime(note.getFinishTime());
            if (t.after(startTime) && t.before(endTime)) {
                String date = sdf.format(note.getFinishTime());
                WeekEventItem item = new WeekEventItem(note.getTitle(), 2);
                item.setHighlighted(true);
                item.setId(note.getId());
                addDayMark(scheduleMap, date, item);
                addInfoItem(infoListMap, date, createTodoItem(context, note));
            }
        }

        //8.添加提醒已到的近期生日（显示在今天）
        if (loadBirthday) {
            // Birthdays from one to seven days ahead whose reminder lead has been reached appear
            // on today's key with a countdown card.
            List<EventRecord> todayBirthdays = getUpcomingBirthdays(context, birthdayManager);
            // Sorted first because addDayMark only appends, so this order becomes the display
            // order within the day.
            Collections.sort(todayBirthdays, new LocationPinyinComparator(this));
            for (EventRecord birthday : todayBirthdays) {
                String date = sdf.format(currentDate);
                WeekEventItem item = new WeekEventItem(birthday.getLocation() + "生日",
                        3);
                item.setId(birthday.getId());
                addDayMark(scheduleMap, date, item);
                addInfoItem(infoListMap, date, createBirthdayItem(context, birthday, null));
            }
        }

        //9.添加startTime到endTime区间内的生日
        List<EventRecord> birthdays = birthdayManager.getBirthdaysBetween(startTime, endTime);
        // For each birthday, the days from range start to its next occurrence are added to a copy
        // of range start, and the item is kept only if that day is before the inclusive end.
        // Example: a result of 10 files the birthday under range start plus 10 days.
        Collections.sort(birthdays, new MonthCalendarDistanceComparator(this, startTime));
        for (EventRecord birthday : birthdays) {
            Calendar lunarBirthday = (Calendar) startTime.clone();
            NextBirthdayCalculator nextBirthdayCalculator = new NextBirthdayCalculator(
                    lunarBirthday, birthday);
            int daysUntilNextBirthday = nextBirthdayCalculator.daysUntilBirthday();
            lunarBirthday.add(Calendar.DATE, daysUntilNextBirthday);
            if (lunarBirthday.before(endTime)) {
                String date = sdf.format(lunarBirthday.getTime());
                WeekEventItem item = new WeekEventItem(birthday.getLocation() + "生日",
                        3);
                item.setId(birthday.getId());
                item.setIcon(birthdayIconLarge);
                item.setAltIcon(birthdayIconSmall);

                addDayMark(scheduleMap, date, item);
                // Passing the computed date makes createBirthdayItem skip its countdown and build
                // an age title.
                addInfoItem(infoListMap, date, createBirthdayItem(context, birthday, lunarBirthday));
                //农历生日可能在区间内再次出现，从次日起再找一次
                if (birthday.getStatus().equalsIgnoreCase("L")) {
                    // A second search starts the day after the first match and adds another entry
                    // only if that search also lands before endTime.
                    Calendar tempCalendar = (Calendar) lunarBirthday.clone();
                    tempCalendar.add(Calendar.DAY_OF_YEAR, 1);
                    NextBirthdayCalculator tempCalculator = new NextBirthdayCalculator(
                            tempCalendar, birthday);
                    int tempInteger = tempCalculator.daysUntilBirthday();
                    tempCalendar.add(Calendar.DATE, tempInteger);
                    if (tempCalendar.before(endTime)) {
                        date = sdf.format(tempCalendar.getTime());
                        item = new WeekEventItem(birthday.getLocation() + "生日",
                                3);
                        item.setId(birthday.getId());
                        item.setIcon(birthdayIconLarge);
                        item.setAltIcon(birthdayIconSmall);

                        addDayMark(scheduleMap, date, item);
                        addInfoItem(infoListMap, date, createBirthdayItem(context, birthday, tempCalendar));
                    }
                }
            }
        }

        //10.添加提醒已到的近期纪念日（显示在今天）
        if (loadBirthday) {
            // Same reminder-window rule as step 8, applied to anniversaries: kind 4 items, no
            // icon, countdown cards.
            List<EventRecord> anniList = getUpcomingAnniversaries(context, birthdayManager);
            Collections.sort(anniList, new LocationPinyinComparator(this));
            for (EventRecord anni : anniList) {
                String date = sdf.format(currentDate);
                WeekEventItem item = new WeekEventItem(anni.getLocation(),
                        4);
                item.setId(anni.getId());
                addDayMark(scheduleMap, date, item);
                addInfoItem(infoListMap, date, createAnniversaryItem(context, anni, null));
            }
        }

        //11.添加startTime到endTime区间内的纪念日
        List<EventRecord> anniList = birthdayManager.getAnniversariesBetween(startTime, endTime);
        // Same placement as step 9, with anniversary icons and createAnniversaryItem given the
        // computed date.
        Collections.sort(anniList, new MonthCalendarDistanceComparator(this, startTime));
        for (EventRecord anni : anniList) {
            Calendar tempBdDate = (Calendar) startTime.clone();
            NextBirthdayCalculator nextBirthdayCalculator = new NextBirthdayCalculator(
                    tempBdDate, anni);
            int daysUntilNextBirthday = nextBirthdayCalculator.daysUntilBirthday();
            tempBdDate.add(Calendar.DATE, daysUntilNextBirthday);
            if (tempBdDate.before(endTime)) {
                String date = sdf.format(tempBdDate.getTime());
                WeekEventItem item = new WeekEventItem(anni.getLocation(),
                        4);
                item.setId(anni.getId());
                item.setIcon(anniversaryIconLarge);
                item.setAltIcon(anniversaryIconSmall);

                addDayMark(scheduleMap, date, item);
                addInfoItem(infoListMap, date, createAnniversaryItem(context, anni, tempBdDate));
                //农历纪念日可能在区间内再次出现，从次日起再找一次
                if (anni.getStatus().equalsIgnoreCase("L")) {
                    Calendar tempCalendar = (Calendar) tempBdDate.clone();
                    tempCalendar.add(Calendar.DAY_OF_YEAR, 1);
                    NextBirthdayCalculator tempCalculator = new NextBirthdayCalculator(
                            tempCalendar, anni);
                    int tempInteger = tempCalculator.daysUntilBirthday();
                    tempCalendar.add(Calendar.DATE, tempInteger);
                    if (tempCalendar.before(endTime)) {
                        date = sdf.format(tempCalendar.getTime());
                        item = new WeekEventItem(anni.getLocation(),
                                4);
                        item.setId(anni.getId());
                        item.setIcon(anniversaryIconLarge);
                        item.setAltIcon(anniversaryIconSmall);

                        addDayMark(scheduleMap, date, item);
                        addInfoItem(infoListMap, date, createAnniversaryItem(context, anni, tempCalendar));
                    }
                }
            }
        }
    }

    /**
     * Queries anniversaries between one and seven days after now. It keeps each one that has at
     * least one reminder whose lead in whole days reaches the days left until its next occurrence;
     * the break stops after the first matching reminder so a record is never added twice.
     */
    private List<EventRecord> getUpcomingAnniversaries(Context context,
                                                       BirthdayAlarmManager birthdayManager) {
        List<EventRecord> ret = new ArrayList<>();
        Calendar current = Calendar.getInstance();
        Calendar nextDayOfCurrent = (Calendar) current.clone();
        nextDayOfCurrent.add(Calendar.DATE, 1);
        Calendar nextWeek = (Calendar) current.clone();
        nextWeek.add(Calendar.DATE, 7);

        List<EventRecord> anniList = birthdayManager.getAnniversariesBetween(nextDayOfCurrent, nextWeek);
        BirthdayAlarmDao alarmDao = BirthdayAlarmDao.getInstance(context);
        for (EventRecord anni : anniList) {
            List<EventReminder> anniAlarms = alarmDao.getAlarmsByBirthdayId(anni.getId());
            for (EventReminder alarm : anniAlarms) {
                // Integer division rounds down: 4320 minutes gives 3 days and 2000 minutes gives
                // 1. With a 3-day lead, a date 2 days away qualifies and one 5 days away does not.
                long messageBeforeDay = alarm.getMinutesBefore() / 60 / 24;
                NextBirthdayCalculator nextBirthdayCalculator = new NextBirthdayCalculator(
                        current, anni);
                int daysUntilNextBirthday = nextBirthdayCalculator
                        .daysUntilBirthday();
                if ((int) messageBeforeDay >= daysUntilNextBirthday) {
                    ret.add(anni);
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * A null map is how callers opt out of this output. The day's list is created on first use and
     * then appended to, so insertion order is kept.
     */
    private void addDayMark(HashMap<String, List<WeekEventItem>> scheduleMap, String date, WeekEventItem item) {
        if (scheduleMap == null) {
            return;
        }
        List<WeekEventItem> weekEvents = scheduleMap.get(date);
        if (weekEvents != null) {
            weekEvents.add(item);
        } else {
            List<WeekEventItem> list = new ArrayList<>();
            list.add(item);
            scheduleMap.put(date, list);
        }

    }

    /**
     * Same contract as addDayMark, for info cards.
     */
    private void addInfoItem(HashMap<String, List<InfoItem>> infoListMap, String date, InfoItem item) {
        if (infoListMap == null) {
            return;
        }
        List<InfoItem> infoItems = infoListMap.get(date);
        if (infoItems != null) {
            infoItems.add(item);
        } else {
            List<InfoItem> list = new ArrayList<>();
            list.add(item);
            infoListMap.put(date, list);
        }
    }

    /**
     * Turns one schedule occurrence into a timed WeekEvent block, clipped to the occurrence's day
     * and colored by its calendar.
     */
    private void addScheduleToWeekView(List<WeekEvent> weekViewList, Schedule schedule) {
        if (weekViewList == null) {
            return;
        }

        Calendar displayDate = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        // displayStart and displayEnd are the event's own span, with duration in seconds.
        // startTime is the occurrence day, which step 4 of collectMonthData may already have moved
        // to midnight or flagged all-day.
        Date displayStart = schedule.getoStartTime();
        Date startTime = schedule.getStartTime();
        Date displayEnd = new Date(displayStart.getTime() + schedule.getDuration() * 1000L);

        displayDate.setTime(displayStart);
        long duration = schedule.getDuration();
        // Zero duration draws a 30-minute block from the start, e.g. 09:00 to 09:30.
        if (duration == 0L) {
            startCalendar.setTime(startTime);
            endCalendar.setTime(startTime);
            endCalendar.add(Calendar.MINUTE, 30);
        } else {
            // Multi-day cases: the first day runs to 23:59:59, the last day runs from 00:00 to the
            // real end, and middle days cover the whole day. Example: a 22:00 start lasting 4 h
            // gives 22:00–23:59:59, then 00:00–02:00 the next day.
            if (DateUtils.isSameDayOfDates(displayStart, displayEnd)) {
                startCalendar.setTime(displayStart);
                endCalendar.setTime(displayEnd);
            } else if (DateUtils.isSameDayOfDates(displayStart, startTime)) {
                startCalendar.setTime(startTime);
                endCalendar.setTime(startTime);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
            } else if (DateUtils.isSameDayOfDates(displayEnd, startTime)) {
                startCalendar.setTime(startTime);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                endCalendar.setTime(displayEnd);
            } else {
                startCalendar.setTime(startTime);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                endCalendar.setTime(startTime);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
            }
        }
        WeekEvent event = new WeekEvent(schedule.getId(), schedule.getTitle(), startCalendar, endCalendar);
        event.setAllDayEvent(schedule.isAllDayEvent());
        event.setCompleted(schedule.isCheckCompleted());
        GroupSyncPrefs prefs = GroupSyncPrefs.getInstance(context);
        String color;
        if (schedule.getScid() > 0 && prefs.isSubscribed(schedule.getScid())) {
            color = prefs.getColor(schedule.getScid());
        } else {
            color = prefs.getColor(schedule.getCalendarId());
        }

        // Keeps defaultColor when r.a(color) is true or when Color.parseColor throws on an
        // unrecognised string; "#FF0000", for example, parses.
        int colorInt = defaultColor;
        if (!r.a(color)) {
            try {
                colorInt = Color.parseColor(color);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        event.setCategory(colorInt);
        event.setCalendarId(schedule.getCalendarId());
        event.setScheduleUuid(schedule.getUuid());
        // displayDate keeps the event's own start, separate from the clipped start and end above.
        event.setDisplayDate(displayDate);
        if (schedule.getFromType() == 1) {
            event.setSchedule(schedule);
        }
        weekViewList.add(event);
    }

    /**
     * Builds a to-do card, where state 1 means completed and priority 1 means important.
     */
    private InfoItem createTodoItem(Context context, Note note) {
        BannerInfoItem item = new BannerInfoItem();
        item.setType(1);
        item.setTitle(note.getTitle());
        item.setId(note.getId());
        item.setDetail(note.getUuid());
        item.setEnabled(note.getState() == 1);
        item.setVisible(note.getPriority() == 1);
        // Importance sets the subtitle and badge first; a completed note then overwrites the badge
        // with the finished one, so these two blocks must stay in this order.
        if (item.isVisible()) {
            item.setSubtitle(Account.hasLandray(context) ? "个人重要待办" : "重要待办");
            item.setCount(R.drawable.notice_notice_badge);
        } else {
            item.setSubtitle("待办");
            item.setCount(R.drawable.notice_schedule_badge);
        }
        if (item.isEnabled()) {
            item.setHeadline("已完成");
            item.setCount(R.drawable.notice_finished_badge);
        } else {
            Calendar now = Calendar.getInstance();
            // A null or zero deadline leaves the headline empty.
            if (note.getDeadline() == null || note.getDeadline().getTime() == 0) {
                item.setHeadline("");
            } else {
                Calendar deadline = Calendar.getInstance();
                deadline.setTime(note.getDeadline());
                SimpleDateFormat dateFormat = new SimpleDateFormat();
                // A deadline in the current year drops the year (MM-dd); any other year uses
                // yyyy-MM-dd.
                if (deadline.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                    dateFormat.applyPattern("MM-dd");
                } else {
                    dateFormat.applyPattern("yyyy-MM-dd");
                }
                // Zero or more days left gives "<date>结束"; a negative count gives 已过期.
                long daysTillExpire = DateUtils.getDaysBetween(now, deadline);
                if (daysTillExpire >= 0) {
                    item.setHeadline(dateFormat.format(deadline.getTime()) + "结束");
                } else {
                    item.setHeadline("已过期");
                }
            }
        }
        return item;
    }

    /**
     * Type 2 birthday card. A null date means counting days from now, while a concrete date keeps
     * daysUntil at 0 and produces an age title.
     */
    private InfoItem createBirthdayItem(Context context, EventRecord birthday, Calendar lunarBirthday) {
        int daysUntil = 0;
        if (lunarBirthday == null) {
            NextBirthdayCalculator nextBirthdayCalculator = new NextBirthdayCalculator(Calendar.getInstance(), birthday);
            daysUntil = nextBirthdayCalculator.daysUntilBirthday();
        }

        InfoItem item = new TimedInfoItem();
        item.setId(birthday.getId());
        item.setType(2);
        item.setCount(R.drawable.notice_birthday_badge);
        item.setSubtitle("生日");

        if (daysUntil == 0) {
            // Priority 0 builds an age title: age 30 gives <name>30岁生日, age 0 gives <name>出生, and
            // Integer.MIN_VALUE leaves the card untitled. Any other priority shows the name with
            // 生日.
            if (birthday.getPriority() == 0) {
                int age = DateTextHelper.getAge(context, lunarBirthday, birthday.getAlertMinutes(),
                        birthday.getAttendance(), birthday.getFlags(), birthday.getStatus().equals("L"));
                if (age != Integer.MIN_VALUE) {
                    if (age == 0) {
                        item.setTitle(birthday.getLocation() + "出生");
                    } else {
                        item.setTitle(birthday.getLocation() + age + "岁生日");
                    }
                }
            } else {
                item.setTitle(birthday.getLocation() + "生日");
            }
        } else {
            // Countdown text: for 3 days it reads 距离<name>生日还有3天.
            item.setTitle("距离" + birthday.getLocation() + "生日还有" + daysUntil + "天");
        }
        return item;
    }

    /**
     * Same one-to-seven-day window and reminder-lead rule as getUpcomingAnniversaries, applied to
     * birthday records.
     */
    private List<EventRecord> getUpcomingBirthdays(Context context, BirthdayAlarmManager birthdayManager) {
        List<EventRecord> ret = new ArrayList<EventRecord>();
        Calendar current = Calendar.getInstance();
        Calendar nextDayOfCurrent = (Calendar) current.clone();
        nextDayOfCurrent.add(Calendar.DATE, 1);
        Calendar nextWeek = (Calendar) current.clone();
        nextWeek.add(Calendar.DATE, 7);

        List<EventRecord> birthdayList = birthdayManager.getBirthdaysBetween(nextDayOfCurrent, nextWeek);
        BirthdayAlarmDao alarmDao = BirthdayAlarmDao.getInstance(context);
        for (EventRecord birthday : birthdayList) {
            List<EventReminder> birthdayAlarms = alarmDao.getAlarmsByBirthdayId(birthday.getId());
            for (EventReminder alarm : birthdayAlarms) {
                long messageBeforeDay = alarm.getMinutesBefore() / 60 / 24;
                NextBirthdayCalculator nextBirthdayCalculator = new NextBirthdayCalculator(current, birthday);
                int daysUntilNextBirthday = nextBirthdayCalculator.daysUntilBirthday();
                if ((int) messageBeforeDay >= daysUntilNextBirthday) {
                    ret.add(birthday);
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Week-view load: fills its own day-mark map and WeekEvent list off the main thread and passes
     * null for info cards.
     */
    private class WeekViewLoadTask extends AsyncTask<Void, Void, Void> {
        private HashMap<String, List<WeekEventItem>> scheduleMap = new HashMap<>();
        private List<WeekEvent> weekViewList = new ArrayList<>();
        private Calendar startDate;
        private Calendar endDate;
        private WeekInfoCallback callback;

        public WeekViewLoadTask(Calendar startDate, Calendar endDate, WeekInfoCallback callback) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... params) {
            collectMonthData(scheduleMap, null, weekViewList, startDate, endDate, true);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, so the callback may touch views; with a null
            // callback the results are dropped.
            if (callback != null) {
                callback.onWeekInfoLoaded(scheduleMap, weekViewList);
            }
        }
    }

    /**
     * Month load: fills fresh day-mark and info-card maps and passes a null week list, so no
     * WeekEvent blocks are built.
     */
    private class InfoListLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created per task, so concurrent loads never share output maps.
         */
        private HashMap<String, List<WeekEventItem>> scheduleMap = new HashMap<>();
        private HashMap<String, List<InfoItem>> infoListMap = new HashMap<>();
        private Calendar startDate;
        private Calendar endDate;
        private MonthInfoCallback callback;

        public InfoListLoadTask(Calendar startDate, Calendar endDate, MonthInfoCallback callback) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... params) {
            collectMonthData(scheduleMap, infoListMap, null, startDate, endDate, true);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (callback != null) {
                callback.onMonthInfoLoaded(scheduleMap, infoListMap);
            }
        }
    }
}
