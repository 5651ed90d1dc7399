/*
 * Computes per-day markers, labels and image overlays that a month, week or multi-day calendar
 * view draws for its visible date range. Every public method first turns the reference date, week
 * start and view mode into a start and end Calendar through getMonthRange, getWeekRange or
 * getDayRange. It then queries a store or manager for that range and writes the results into a
 * 43-slot array or a TreeMap. The boolean and label arrays are indexed by day of month, while the
 * overlay maps are keyed by the 1-based position of a day counted from the range start. The
 * methods keep no shared state and can be called in any order; several return nothing for
 * calendars other than the default one, or for VIP users.
 */
package com.sollerix.android.calendar365.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.android.calendar365.calendar.util.RepeatDayMarker;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.data.festival.model.Festival;
import com.sollerix.coco.entities.LunarConverter;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.groupcalendar.sync.GroupCalendarSyncer;
import com.sollerix.coco.manager.FestivalRepository;
import com.sollerix.coco.manager.HolidayManager;
import com.sollerix.coco.manager.HotSpotManager;
import com.sollerix.coco.mvp.personal.personalcalendar.CalendarMonthData.DayInfo;
import com.sollerix.coco.mvp.personal.pendinglist.PendingRepository;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.preferences.AdCachePrefs;
import com.sollerix.coco.preferences.FestivalPrefs;
import com.sollerix.coco.preferences.StartupPrefs;
import com.sollerix.coco.preferences.VipPrefs;

import app.ads.CachedAdManager;
import birthday.alarm.BirthdayAlarmManager;
import birthday.alarm.NextBirthdayCalculator;
import app.event.model.EventRecord;
import app.calendar.system.provider.local.query.ScheduleSearcher;
import app.calendar.sync.CalendarStore;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so each call builds its own stores and managers from
 * the given context and nothing carries over between calls.
 */
public class CalendarMarkers {
    // ===== day markers (array of 43, indexed by day of month) =====

    /**
     * Mark special event days (lunar events are resolved to their next occurrences) in the visible range.
     * Only the default calendar is processed; any other calendarId yields an empty result.
     *
     * @param context    application context
     * @param calendarId calendar id to compare against the default calendar
     * @param mDate      the reference Calendar (not modified)
     * @param weekStart  first day of the week, used when viewMode == -7
     * @param viewMode   view mode: -30 = month, -7 = week starting on weekStart, else number of days from mDate
     * @return boolean[43] where index i is true if day i should be marked
     */
    public static boolean[] markSpecialDays(Context context, long calendarId, Calendar mDate, int weekStart, int viewMode) {
        // All 43 slots start false; Calendar's day-of-month values run from 1 to 31, so the lunar
        // branch never writes slot 0, and the early return below hands back an all-false array.
        boolean[] result = new boolean[43];
        // The default calendar id is read again on every call, from a new store built over the
        // context.
        long defaultCalendarId = new CalendarScheduleStore(context).getPrimaryCalendarId();
        if (calendarId != defaultCalendarId) return result;
        Calendar startDate, endDate;
        // Only -30 and -7 are special; any other viewMode, such as 3, is passed to getDayRange as
        // a plain count of days starting at mDate.
        if (viewMode == -30) {
            Calendar[] range = getMonthRange(mDate);
            startDate = range[0];
            endDate = range[1];
        } else if (viewMode == -7) {
            Calendar[] range = getWeekRange(mDate, weekStart);
            startDate = range[0];
            endDate = range[1];
        } else {
            Calendar[] range = getDayRange(mDate, viewMode);
            startDate = range[0];
            endDate = range[1];
        }
        // Each returned event is either lunar, with calendar type "L" in any letter case, or is
        // placed directly by its stored day.
        List<EventRecord> birthdays = BirthdayAlarmManager.getInstance(context).getBirthdaysBetween(startDate, endDate);
        for (EventRecord event : birthdays) {
            if (event.getStatus().equalsIgnoreCase("L")) {
                // A lunar event has no fixed solar day, so its first occurrence is found as a day
                // offset counted from the range start.
                NextBirthdayCalculator birthday = new NextBirthdayCalculator(startDate, event);
                Calendar nextBirthday = (Calendar) startDate.clone();
                nextBirthday.add(Calendar.DATE, birthday.daysUntilBirthday());
                // The occurrence is midnight of its day and the range end is the last second of
                // the range, so an occurrence on the final day still passes this strict test.
                if (nextBirthday.before(endDate)) {
                    result[nextBirthday.get(Calendar.DAY_OF_MONTH)] = true;
                    // Searching again from the day after the first hit finds a second occurrence,
                    // and marks it too when it still falls before the range end.
                    nextBirthday.add(Calendar.DAY_OF_YEAR, 1);
                    NextBirthdayCalculator followingBirthday = new NextBirthdayCalculator(nextBirthday, event);
                    Calendar secondBirthday = (Calendar) nextBirthday.clone();
                    secondBirthday.add(Calendar.DATE, followingBirthday.daysUntilBirthday());
                    if (secondBirthday.before(endDate)) {
                        result[secondBirthday.get(Calendar.DAY_OF_MONTH)] = true;
                    }
                }
            } else {
                // Non-lunar events are written at their stored day with no further range check
                // here.
                result[event.getFlags()] = true;
            }
        }
        return result;
    }

    /**
     * Mark birthday schedule days in the visible range.
     * Filters schedules by category "生日" and creates markers per day.
     *
     * @param context    application context
     * @param calendarId specific calendar id to filter by
     * @param mDate      the reference Calendar (not modified)
     * @param weekStart  first day of the week, used when viewMode == -7
     * @param viewMode   view mode: -30 = month, -7 = week starting on weekStart, else number of days from mDate
     * @return day markers built by RepeatDayMarker
     */
    public static boolean[] markBirthdays(Context context, long calendarId, Calendar mDate, int weekStart, int viewMode) {
        Calendar startDate, endDate;
        if (viewMode == -30) {
            Calendar[] range = getMonthRange(mDate);
            startDate = range[0];
            endDate = range[1];
        } else if (viewMode == -7) {
            Calendar[] range = getWeekRange(mDate, weekStart);
            startDate = range[0];
            endDate = range[1];
        } else {
            Calendar[] range = getDayRange(mDate, viewMode);
            startDate = range[0];
            endDate = range[1];
        }
        CalendarScheduleStore store = new CalendarScheduleStore(context);
        List<Long> calendarIds = new ArrayList<>();
        calendarIds.add(calendarId);
        // Only the single given calendar is queried; unlike markSpecialDays, there is no check
        // against the default calendar.
        List<Schedule> schedules = store.getSchedulesInRangeForCalendars(calendarIds, startDate.getTime(), endDate.getTime());
        List<Schedule> birthdays = new ArrayList<>();
        for (Schedule schedule : schedules) {
            String category = schedule.getCategory();
            // The category is kept only when r.a(category) is false and it equals the birthday
            // category literal; all other schedules are dropped before marking.
            if (!r.a(category) && category.equals("生日")) {
                birthdays.add(schedule);
            }
        }
        // RepeatDayMarker receives the same start and end as the query, so its markers line up
        // with the range used here.
        return new RepeatDayMarker().markDays(birthdays, startDate, endDate);
    }

    /**
     * Get the titles of anniversaries for each day in the visible range.
     * Returns an array where index i contains the event title (up to 4 chars)
     * or null if there is no event on that day.
     *
     * @param context    application context
     * @param calendarId calendar id to compare against the default calendar
     * @param mDate      the reference Calendar (not modified)
     * @param weekStart  first day of the week, used when viewMode == -7
     * @param viewMode   view mode: -30 = month, -7 = week, else number of days from mDate
     * @return String[43] where index i is the event title or null
     */
    public static String[] getAnniversaryTitles(Context context, long calendarId, Calendar mDate, int weekStart, int viewMode) {
        // Slots for days without an event stay null.
        String[] labels = new String[43];
        long defaultCalendarId = new CalendarScheduleStore(context).getPrimaryCalendarId();
        if (calendarId != defaultCalendarId) return labels;
        Calendar startDate, endDate;
        if (viewMode == -30) {
            Calendar[] range = getMonthRange(mDate);
            startDate = range[0];
            endDate = range[1];
        } else if (viewMode == -7) {
            Calendar[] range = getWeekRange(mDate, weekStart);
            startDate = range[0];
            endDate = range[1];
        } else {
            Calendar[] range = getDayRange(mDate, viewMode);
            startDate = range[0];
            endDate = range[1];
        }
        List<EventRecord> birthdays = BirthdayAlarmManager.getInstance(context).getAnniversariesBetween(startDate, endDate);
        for (EventRecord event : birthdays) {
            String tips = event.getTitle();
            // Titles longer than four characters are cut to their first four; a six-character
            // title keeps characters 0 to 3, and a title of four or fewer is unchanged.
            if (tips.length() > 4) {
                tips = tips.substring(0, 4);
            }
            // Placement mirrors markSpecialDays: a lunar event is labelled on up to two
            // occurrences inside the range, and any other event on its stored day.
            if (event.getStatus().equalsIgnoreCase("L")) {
                NextBirthdayCalculator birthday = new NextBirthdayCalculator(startDate, event);
                Calendar nextBirthday = (Calendar) startDate.clone();
                nextBirthday.add(Calendar.DATE, birthday.daysUntilBirthday());
                if (nextBirthday.before(endDate)) {
                    // Nothing checks for an existing label, so a later event on the same day
                    // overwrites an earlier one.
                    labels[nextBirthday.get(Calendar.DAY_OF_MONTH)] = tips;
                    nextBirthday.add(Calendar.DAY_OF_YEAR, 1);
                    NextBirthdayCalculator followingBirthday = new NextBirthdayCalculator(nextBirthday, event);
                    Calendar secondBirthday = (Calendar) nextBirthday.clone();
                    secondBirthday.add(Calendar.DATE, followingBirthday.daysUntilBirthday());
                    if (secondBirthday.before(endDate)) {
                        labels[secondBirthday.get(Calendar.DAY_OF_MONTH)] = tips;
                    }
                }
            } else {
                labels[event.getFlags()] = tips;
            }
        }
        return labels;
    }

    /**
     * Mark today if it lies in the visible range and there are notes.
     *
     * @param context    application context
     * @param calendarId calendar id to compare against the default calendar
     * @param mDate      the reference Calendar (not modified)
     * @param weekStart  first day of the week, used when viewMode == -7
     * @param viewMode   view mode: -30 = month, -7 = week, else number of days from mDate
     * @return boolean[43] with today marked if applicable
     */
    public static boolean[] markToday(Context context, long calendarId, Calendar mDate, int weekStart, int viewMode) {
        boolean[] result = new boolean[43];
        long defaultCalendarId = new CalendarScheduleStore(context).getPrimaryCalendarId();
        if (calendarId != defaultCalendarId) return result;
        Calendar startDate, endDate;
        if (viewMode == -30) {
            Calendar[] range = getMonthRange(mDate);
            startDate = range[0];
            endDate = range[1];
        } else if (viewMode == -7) {
            Calendar[] range = getWeekRange(mDate, weekStart);
            startDate = range[0];
            endDate = range[1];
        } else {
            Calendar[] range = getDayRange(mDate, viewMode);
            startDate = range[0];
            endDate = range[1];
        }
        // The current instant is compared with strict after and before, so it counts when it lies
        // between the start midnight and the last second of the range.
        Calendar today = Calendar.getInstance();
        if (today.after(startDate) && today.before(endDate)) {
            NoteDao noteDao = new NoteDao(context);
            // The count from NoteDao is only tested for being above zero; any positive count marks
            // today.
            if (noteDao.countPending() > 0) {
                // Today is marked by its day of month, so in a week view that spans two months the
                // slot matches the day number, not its position in the week.
                result[today.get(Calendar.DAY_OF_MONTH)] = true;
            }
        }
        return result;
    }

    /**
     * Mark scheduled days for a specific calendar or the default calendar.
     * For the default calendar, combines the schedules of the default, group and other calendars
     * with the days found for the selected system calendars, and marks today if a schedule
     * has countdown show status 3. Otherwise marks days for just the specified calendar.
     * Index 0 is always set to true.
     *
     * @param context    application context
     * @param calendarId specific calendar id
     * @param mDate      the reference Calendar (not modified)
     * @param weekStart  first day of the week, used when viewMode == -7
     * @param viewMode   view mode: -30 = month, -7 = week, else number of days from mDate
     * @return day markers
     */
    public static boolean[] markScheduledDays(Context context, long calendarId, Calendar mDate, int weekStart, int viewMode) {
        // In the default-calendar branch this array is filled by the merge below; in the other
        // branch it is replaced by markDays' own array.
        boolean[] result = new boolean[43];
        CalendarScheduleStore store = new CalendarScheduleStore(context);
        RepeatDayMarker creator = new RepeatDayMarker();
        List<Long> calendarIds = new ArrayList<>();
        Calendar startDate, endDate;
        if (viewMode == -30) {
            Calendar[] range = getMonthRange(mDate);
            startDate = range[0];
            endDate = range[1];
        } else if (viewMode == -7) {
            Calendar[] range = getWeekRange(mDate, weekStart);
            startDate = range[0];
            endDate = range[1];
        } else {
            Calendar[] range = getDayRange(mDate, viewMode);
            startDate = range[0];
            endDate = range[1];
        }
        Date startTime = startDate.getTime();
        Date endTime = endDate.getTime();
        long defaultCalendarId = store.getPrimaryCalendarId();
        if (calendarId == defaultCalendarId) {
            // systemCalendarMarks stays all false unless system calendars are enabled and at least
            // one is selected, so in those cases the merge below takes scheduleMarks alone.
            boolean[] systemCalendarMarks = new boolean[43];
            CalendarStore calendarPrefs = new CalendarStore(context);
            if (calendarPrefs.isDisplayEnabled()) {
                Long[] selectedIds = calendarPrefs.getDisplayedIds();
                if (selectedIds != null && selectedIds.length > 0) {
                    // The search start is moved back one millisecond, to just before midnight of
                    // the first day, while the end stays the last second of the range.
                    systemCalendarMarks = new ScheduleSearcher(context)
                            .searchDays(new Date(startTime.getTime() - 1), endTime, selectedIds);
                }
            }
            // The query list holds the default calendar, every synced group calendar and the
            // store's other calendars, so one query covers them all.
            calendarIds.add(calendarId);
            GroupCalendarSyncer groupSyncer = new GroupCalendarSyncer(context);
            for (String groupId : groupSyncer.getSubscribedCalendarIds()) {
                // Group ids come back as strings; a non-numeric id makes Long.parseLong throw
                // NumberFormatException out of this method.
                calendarIds.add(Long.parseLong(groupId));
            }
            calendarIds.addAll(store.getOtherCalendarIds());
            List<Schedule> schedules = store.getSchedulesInRangeForCalendars(calendarIds, startTime, endTime);
            boolean[] scheduleMarks = creator.markDays(schedules, startDate, endDate);
            // The two sources are ORed slot by slot, stopping at the shorter array; for example
            // scheduleMarks[5] false and systemCalendarMarks[5] true give result[5] true.
            for (int i = 0; i < scheduleMarks.length && i < result.length; i++) {
                result[i] = scheduleMarks[i] || systemCalendarMarks[i];
            }
            Calendar today = Calendar.getInstance();
            // The countdown check runs only when today lies in the range and is not already marked,
            // and any schedule with status 3 in the queried list marks today, whatever that
            // schedule's own date.
            if (today.after(startDate) && today.before(endDate) && !result[today.get(Calendar.DAY_OF_MONTH)]) {
                for (Schedule s : schedules) {
                    if (s != null && s.getCountdownShowStatus() == Schedule.COUNTDOWN_SHOW_STATUS_ABLE_ON) {
                        result[today.get(Calendar.DAY_OF_MONTH)] = true;
                        break;
                    }
                }
            }
        } else {
            calendarIds.add(calendarId);
            List<Schedule> schedules = store.getSchedulesInRangeForCalendars(calendarIds, startTime, endTime);
            result = creator.markDays(schedules, startDate, endDate);
        }
        // Slot 0 is set after all other work in both branches, so callers always see it true.
        result[0] = true;
        return result;
    }

    /**
     * Mark today if it lies in the visible range and the pending list is not empty.
     * Returns no markers when the user is not logged in.
     *
     * @param context   application context
     * @param mDate     the reference Calendar (not modified)
     * @param weekStart first day of the week, used when viewMode == -7
     * @param viewMode  view mode: -30 = month, -7 = week, else number of days from mDate
     * @return boolean[43] with today marked if there are pending items
     */
    public static boolean[] markPendingDays(Context context, Calendar mDate, int weekStart, int viewMode) {
        boolean[] result = new boolean[43];
        // A user who is not logged in gets an all-false array before any range is computed.
        if (!Account.hasUserId(context)) return result;
        Calendar startDate, endDate;
        if (viewMode == -30) {
            Calendar[] range = getMonthRange(mDate);
            startDate = range[0];
            endDate = range[1];
        } else if (viewMode == -7) {
            Calendar[] range = getWeekRange(mDate, weekStart);
            startDate = range[0];
            endDate = range[1];
        } else {
            Calendar[] range = getDayRange(mDate, viewMode);
            startDate = range[0];
            endDate = range[1];
        }
        Calendar today = Calendar.getInstance();
        if (today.after(startDate) && today.before(endDate)) {
            PendingRepository repo = new PendingRepository(context);
            // The pending list is loaded only when today falls inside the range; a null or empty
            // list leaves every slot false.
            List<?> pendingList = repo.getCachedPendings();
            if (pendingList != null && pendingList.size() > 0) {
                result[today.get(Calendar.DAY_OF_MONTH)] = true;
            }
        }
        return result;
    }

    /**
     * Mark the days reported by HotSpotManager in the visible range.
     *
     * @param context   application context
     * @param mDate     the reference Calendar (not modified)
     * @param weekStart first day of the week, used when viewMode == -7
     * @param viewMode  view mode: -30 = month, -7 = week, else number of days from mDate
     * @return day markers
     */
    public static boolean[] markLocalDays(Context context, Calendar mDate, int weekStart, int viewMode) {
        Calendar startDate, endDate;
        if (viewMode == -30) {
            Calendar[] range = getMonthRange(mDate);
            startDate = range[0];
            endDate = range[1];
        } else if (viewMode == -7) {
            Calendar[] range = getWeekRange(mDate, weekStart);
            startDate = range[0];
            endDate = range[1];
        } else {
            Calendar[] range = getDayRange(mDate, viewMode);
            startDate = range[0];
            endDate = range[1];
        }
        HotSpotManager hotSpotManager = new HotSpotManager(context);
        // The array is HotSpotManager's own, so its length and indexing follow that method rather
        // than the 43 slots used elsewhere here.
        return hotSpotManager.getMarkedDays(startDate, endDate);
    }

    // ===== icon marker (TreeMap of DayInfo) =====

    /**
     * Get icon overlays for the visible range.
     * Returns a TreeMap from 1-based day position to DayInfo with icon type 1,
     * or an empty map for VIP users.
     *
     * @param context   application context
     * @param mDate     the reference Calendar (not modified)
     * @param weekStart first day of the week, used when viewMode == -7
     * @param viewMode  view mode: -30 = month, -7 = week, else number of days from mDate
     * @return TreeMap with icon markers for matching days
     */
    public static TreeMap<Integer, DayInfo> getIconOverlays(Context context, Calendar mDate, int weekStart, int viewMode) {
        TreeMap<Integer, DayInfo> overlays = new TreeMap<>();
        VipPrefs vipPrefs = new VipPrefs(context);
        // VIP users get an empty map here, whereas getPromoOverlays returns null for them.
        if (vipPrefs.isTimezone()) return overlays;
        StartupPrefs startupTips = new StartupPrefs(context);
        String tips = startupTips.getCelllist();
        // When r.a(tips) is true the empty map is returned before any parsing; otherwise tips is
        // parsed below as a JSON array.
        if (r.a(tips)) return overlays;
        // timestampFormat reads full timestamps for the display window and dateFormat reads
        // date-only cell bounds; both use the default locale and time zone.
        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startDate, endDate;
        if (viewMode == -30) {
            Calendar[] range = getMonthRange(mDate);
            startDate = range[0];
            endDate = range[1];
        } else if (viewMode == -7) {
            Calendar[] range = getWeekRange(mDate, weekStart);
            startDate = range[0];
            endDate = range[1];
        } else {
            Calendar[] range = getDayRange(mDate, viewMode);
            startDate = range[0];
            endDate = range[1];
        }
        // One more than DateUtils.getDaysBetween of the bounds sets how many days the loop below
        // walks, one map key per day starting at 1.
        int daysInMonth = DateUtils.getDaysBetween(startDate, endDate) + 1;
        Date now = Calendar.getInstance().getTime();
        try {
            JSONArray jsonArray = new JSONArray(tips);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Date displayStart = timestampFormat.parse(jsonObject.getString("display_start_time"));
                Date displayEnd = timestampFormat.parse(jsonObject.getString("display_end_time"));
                // An entry applies only while the current time is strictly inside its display
                // window; entries outside it add nothing.
                if (now.before(displayEnd) && now.after(displayStart)) {
                    Date adStartTime = dateFormat.parse(jsonObject.getString("cell_start_date"));
                    Calendar c = Calendar.getInstance();
                    c.setTime(adStartTime);
                    // Moving the start back one millisecond lets a day whose midnight equals the
                    // cell start pass the strict after test below.
                    c.add(Calendar.MILLISECOND, -1);
                    adStartTime = c.getTime();
                    Date adEndTime = dateFormat.parse(jsonObject.getString("cell_end_date"));
                    c.setTime(adEndTime);
                    // Adding a day makes the end the next midnight, so the cell end date itself is
                    // covered; cells from the 10th to the 12th give bounds of 23:59:59.999 on the
                    // 9th and 00:00 on the 13th, and the midnights of the 10th, 11th and 12th all
                    // match.
                    c.add(Calendar.DAY_OF_MONTH, 1);
                    adEndTime = c.getTime();
                    Calendar dayCalendar = (Calendar) startDate.clone();
                    String iconUrl = jsonObject.getString("icon");
                    // The icon is read only from the disk cache, under the configured prefix plus
                    // the icon path; when no file is cached the bitmap is null and this entry adds
                    // no overlays.
                    File ad = ImageLoader.getInstance().getDiskCache().get(startupTips.getCellprefix() + iconUrl);
                    Bitmap bitmap = ad != null ? BitmapFactory.decodeFile(ad.getPath()) : null;
                    if (bitmap != null) {
                        // Keys are 1-based positions from the range start, and a later JSON entry
                        // covering the same day replaces the earlier one.
                        for (int j = 1; j <= daysInMonth; j++) {
                            if (dayCalendar.getTime().before(adEndTime) && dayCalendar.getTime().after(adStartTime)) {
                                // Type 1 carries only the main bitmap and the icon path; the
                                // selected and today images are null.
                                DayInfo dayInfo = new DayInfo(1, bitmap, null, null, iconUrl);
                                overlays.put(j, dayInfo);
                            }
                            dayCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or JSON error ends the loop, skipping the remaining entries, but overlays
            // already put are still returned.
            e.printStackTrace();
        }
        return overlays;
    }

    // ===== holiday status marker =====

    /**
     * Get holiday info for the visible days in the view.
     * Uses HolidayManager to fetch holiday info for each day.
     *
     * @param mDate     the reference Calendar (not modified)
     * @param weekStart first day of the week, used when viewMode == -7
     * @param viewMode  view mode: -30 = month, -7 = week, else number of days from mDate
     * @return int array sized 43; in month view index = day of month, otherwise 0-based day index
     */
    public static int[] getHolidayStatuses(Calendar mDate, int weekStart, int viewMode) {
        int[] holidayStatuses = new int[43];
        HolidayManager holidayManager = HolidayManager.getInstance();
        // Month view fills from slot 1 so slots match day-of-month numbers; week and day views
        // fill from slot 0.
        int startIdx = 0;
        Calendar startDate, endDate;
        if (viewMode == -30) {
            Calendar[] range = getMonthRange(mDate);
            startDate = range[0];
            endDate = range[1];
            startIdx = 1;
        } else if (viewMode == -7) {
            Calendar[] range = getWeekRange(mDate, weekStart);
            startDate = range[0];
            endDate = range[1];
        } else {
            Calendar[] range = getDayRange(mDate, viewMode);
            startDate = range[0];
            endDate = range[1];
        }
        // The count is one more than DateUtils.getDaysBetween of the two bounds, and the loop fills
        // that many slots from startIdx.
        int totalDays = DateUtils.getDaysBetween(startDate, endDate) + 1;
        for (int i = startIdx; i < startIdx + totalDays; i++) {
            // Each day's type is read in turn; startDate is the range's own copy, so advancing it
            // leaves mDate unchanged.
            holidayStatuses[i] = holidayManager.getHolidayStatus(startDate);
            startDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        return holidayStatuses;
    }

    // ===== day label markers =====

    /**
     * Get festival day labels for the visible range.
     * Handles solar, lunar (including leap months) and weekday-based festivals.
     *
     * @param context   application context
     * @param mDate     the reference Calendar (not modified)
     * @param weekStart first day of the week, used when viewMode == -7
     * @param viewMode  view mode: -30 = month, -7 = week, else number of days from mDate
     * @return String[43] where index i is the festival label or null
     */
    public static String[] getDayLabels(Context context, Calendar mDate, int weekStart, int viewMode) {
        String[] labels = new String[43];
        Calendar startDate, endDate;
        if (viewMode == -30) {
            Calendar[] range = getMonthRange(mDate);
            startDate = range[0];
            endDate = range[1];
        } else if (viewMode == -7) {
            Calendar[] range = getWeekRange(mDate, weekStart);
            startDate = range[0];
            endDate = range[1];
        } else {
            Calendar[] range = getDayRange(mDate, viewMode);
            startDate = range[0];
            endDate = range[1];
        }
        FestivalRepository repository = FestivalRepository.getInstance(context);
        // Festivals are filtered by the saved festival setting as well as by the range.
        List<Festival> festivals = repository.getFestivals(new FestivalPrefs(context).getOpenedCategoryIds(), startDate, endDate);
        // The lunar dates of both range ends decide which lunar year and which leap status a lunar
        // festival is converted with.
        LunarDate startLunar = new LunarDate(startDate);
        LunarDate endLunar = new LunarDate(endDate);
        for (Festival festival : festivals) {
            int index;
            // A festival with a day is either solar, calendar type "S", or lunar; one without a
            // day is placed by weekday and week of month.
            if (festival.getDay() != null) {
                if (festival.getCalendarType().equals("S")) {
                    // A solar festival's day of month is used directly as the slot.
                    index = festival.getDay();
                } else {
                    int year = startLunar.getYear();
                    int month = festival.getMonth();
                    // The festival month is compared with getMonth() plus one, so a festival whose
                    // month comes before the range's starting lunar month is taken in the
                    // following lunar year, as when the range spans the lunar new year.
                    if (month < startLunar.getMonth() + 1) {
                        year++;
                    }
                    boolean isLeapMonth = false;
                    // When both ends are in a leap month every lunar festival is converted as
                    // leap; when only the start is, only a festival in that month's number is.
                    if (startLunar.isLeapMonth() && endLunar.isLeapMonth()) {
                        isLeapMonth = true;
                    } else if (startLunar.isLeapMonth() && !endLunar.isLeapMonth()) {
                        int startMonth = startLunar.getMonth() + 1;
                        isLeapMonth = month == startMonth;
                    } else if (!startLunar.isLeapMonth() && endLunar.isLeapMonth()) {
                        int endMonth = endLunar.getMonth() + 1;
                        if (month == endMonth) {
                            // the range also covers the non-leap month of the same number
                            if (startLunar.getDay() <= festival.getDay() &&
                                    festival.getDay() <= LunarDate.daysInMonth(year, startLunar.getMonth() + 1)) {
                                int dayOfYear = LunarConverter.lunarToSolar(year, month, festival.getDay(), false)[2];
                                if (labels[dayOfYear] == null) {
                                    labels[dayOfYear] = festival.getName();
                                }
                            }
                            // The leap-month date is chosen when the festival day is not past the
                            // end's lunar day; otherwise the conversion below uses the ordinary
                            // month again.
                            if (festival.getDay() <= endLunar.getDay()) {
                                isLeapMonth = true;
                            }
                        }
                    }
                    // Element 2 of the converted date becomes the slot index.
                    int[] lunarResult = LunarConverter.lunarToSolar(year, month, festival.getDay(), isLeapMonth);
                    index = lunarResult[2];
                }
            } else {
                // Weekday festivals use the solar year, taking the next year when their month is
                // earlier than the range start's month.
                int year = startDate.get(Calendar.YEAR);
                int month = festival.getMonth();
                if (month < startDate.get(Calendar.MONTH) + 1) {
                    year++;
                }
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month - 1);
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the plus
                // one; weekday 0 with week of month 2 gives the second Sunday of the month.
                c.set(Calendar.DAY_OF_WEEK, festival.getWeekday() + 1);
                c.set(Calendar.DAY_OF_WEEK_IN_MONTH, festival.getWeekOfMonth());
                // c starts from the current instant, and the year, month, weekday and
                // week-in-month fields set above decide the day of month read here.
                index = c.get(Calendar.DAY_OF_MONTH);
            }
            // The first festival placed on a slot keeps it; later festivals for the same day are
            // dropped.
            if (labels[index] == null) {
                labels[index] = festival.getName();
            }
        }
        return labels;
    }

    // ===== promo overlay markers =====

    /**
     * Get promo overlays for the selected area and today card.
     * Parses JSON ad data from prefs and constructs DayInfo markers.
     *
     * @param context   app context
     * @param mDate     the reference Calendar (not modified)
     * @param weekStart first day of the week, used when viewMode == -7
     * @param viewMode  view mode: -30 = month, -7 = week, else number of days from mDate
     * @return TreeMap of position to DayInfo, or null for VIP users
     */
    public static TreeMap<Integer, DayInfo> getPromoOverlays(Context context, Calendar mDate, int weekStart, int viewMode) {
        TreeMap<Integer, DayInfo> overlays = new TreeMap<>();
        VipPrefs vipPrefs = new VipPrefs(context);
        // VIP users get null rather than an empty map, so callers must check for null.
        if (vipPrefs.isTimezone()) return null;
        AdCachePrefs adConfig = new AdCachePrefs(context);
        String weatherSelectedAreaAD = adConfig.getCellBelowAd();
        if (!r.a(weatherSelectedAreaAD)) {
            // The range is picked the same way as in the other methods and is built again for each
            // kind of ad.
            Calendar[] range = viewMode == -30
                    ? getMonthRange(mDate)
                    : viewMode == -7 ? getWeekRange(mDate, weekStart) : getDayRange(mDate, viewMode);
            // Selected-area ads become type 2 overlays and replace the initially empty map.
            overlays = parseOverlays(context, range, weatherSelectedAreaAD, 2);
        }
        String weatherTodayAD = adConfig.getCellFullAd();
        if (!r.a(weatherTodayAD)) {
            Calendar[] range = viewMode == -30
                    ? getMonthRange(mDate)
                    : viewMode == -7 ? getWeekRange(mDate, weekStart) : getDayRange(mDate, viewMode);
            // Today-card ads become type 3 overlays over their own copy of the range.
            TreeMap<Integer, DayInfo> todayCardMap = parseOverlays(context, range, weatherTodayAD, 3);
            // Today-card entries are copied over the selected-area map, so a type 3 overlay wins
            // any day both kinds cover.
            for (Integer idx : todayCardMap.keySet()) {
                overlays.put(idx, todayCardMap.get(idx));
            }
        }
        return overlays;
    }

    // ===== default calendar marker =====

    /**
     * Mark scheduled days of the default calendar only, and mark today
     * if a schedule has countdown show status 3.
     *
     * @param context   application context
     * @param mDate     the reference Calendar (not modified)
     * @param weekStart first day of the week, used when viewMode == -7
     * @param viewMode  view mode: -30 = month, -7 = week, else number of days from mDate
     * @return day markers
     */
    public static boolean[] getScheduledDaysForUser(Context context, Calendar mDate, int weekStart, int viewMode) {
        CalendarScheduleStore store = new CalendarScheduleStore(context);
        long defaultCalendarId = store.getPrimaryCalendarId();
        RepeatDayMarker creator = new RepeatDayMarker();
        List<Long> calendarIds = new ArrayList<>();
        // Only the default calendar is queried; group, other and system calendars are left out,
        // and slot 0 is not forced true as it is in markScheduledDays.
        calendarIds.add(defaultCalendarId);
        Calendar startDate, endDate;
        if (viewMode == -30) {
            Calendar[] range = getMonthRange(mDate);
            startDate = range[0];
            endDate = range[1];
        } else if (viewMode == -7) {
            Calendar[] range = getWeekRange(mDate, weekStart);
            startDate = range[0];
            endDate = range[1];
        } else {
            Calendar[] range = getDayRange(mDate, viewMode);
            startDate = range[0];
            endDate = range[1];
        }
        List<Schedule> schedules = store.getSchedulesInRangeForCalendars(calendarIds, startDate.getTime(), endDate.getTime());
        boolean[] result = creator.markDays(schedules, startDate, endDate);
        Calendar today = Calendar.getInstance();
        // As in markScheduledDays, any status-3 schedule in the list marks today when today lies in
        // the range and is not already marked, whatever that schedule's date.
        if (today.after(startDate) && today.before(endDate) && !result[today.get(Calendar.DAY_OF_MONTH)]) {
            for (Schedule s : schedules) {
                if (s != null && s.getCountdownShowStatus() == Schedule.COUNTDOWN_SHOW_STATUS_ABLE_ON) {
                    result[today.get(Calendar.DAY_OF_MONTH)] = true;
                    break;
                }
            }
        }
        return result;
    }

    // ===== private helper: parse ad overlays from JSON =====

    /**
     * Parse ad JSON and build DayInfo overlays for a date range.
     * Entries whose images are not cached yet start a download and are skipped.
     *
     * @param context    application context
     * @param dateRange  Calendar[2] with start and end of the range
     * @param jsonStr    the JSON string to parse
     * @param markerType the marker type to assign (2 or 3)
     * @return TreeMap of position to DayInfo for active ad days
     */
    private static TreeMap<Integer, DayInfo> parseOverlays(Context context, Calendar[] dateRange, String jsonStr, int markerType) {
        TreeMap<Integer, DayInfo> overlays = new TreeMap<>();
        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar startDate = dateRange[0];
        Calendar endDate = dateRange[1];
        // One more than DateUtils.getDaysBetween of the bounds sets how many days the loop below
        // walks, giving keys 1 through that count.
        int daysInMonth = DateUtils.getDaysBetween(startDate, endDate) + 1;
        Date now = Calendar.getInstance().getTime();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Date effectStartTime = timestampFormat.parse(jsonObject.getString("effect_starttime"));
                Date effectEndTime = timestampFormat.parse(jsonObject.getString("effect_endtime"));
                // The effect window gates the whole entry: outside it, no images are looked up and
                // no loads are started.
                if (now.before(effectEndTime) && now.after(effectStartTime)) {
                    Date adStartTime = timestampFormat.parse(jsonObject.getString("starttime"));
                    Calendar c = Calendar.getInstance();
                    c.setTime(adStartTime);
                    // The start is moved back one millisecond so a day whose midnight equals it
                    // passes the strict after test; endtime is used as parsed, so a day counts
                    // only when its midnight is before it.
                    c.add(Calendar.MILLISECOND, -1);
                    adStartTime = c.getTime();
                    Date adEndTime = timestampFormat.parse(jsonObject.getString("endtime"));
                    Calendar dayCalendar = (Calendar) startDate.clone();
                    String pictureUrl = jsonObject.getString("picture");
                    // Each of the three images is looked up first in ImageLoader's memory cache
                    // and then in its disk cache; all three must be found for the entry to produce
                    // overlays.
                    List<Bitmap> pictures = MemoryCacheUtils.findCachedBitmapsForImageUri(pictureUrl, ImageLoader.getInstance().getMemoryCache());
                    String selectedPictureUrl = jsonObject.getString("selected_picture");
                    List<Bitmap> selected_pictures = MemoryCacheUtils.findCachedBitmapsForImageUri(selectedPictureUrl, ImageLoader.getInstance().getMemoryCache());
                    String todayPictureUrl = jsonObject.getString("today_picture");
                    List<Bitmap> today_pictures = MemoryCacheUtils.findCachedBitmapsForImageUri(todayPictureUrl, ImageLoader.getInstance().getMemoryCache());
                    Bitmap picture;
                    if (pictures != null && pictures.size() > 0) {
                        picture = pictures.get(0);
                    } else {
                        File ad = ImageLoader.getInstance().getDiskCache().get(pictureUrl);
                        // A missing disk file starts a load of that URL with a
                        // CachedAdManager.AdLoadListener, TYPE_CELL_BELOW for type 2 and TYPE_CELL_FULL for
                        // type 3, and then skips the entry.
                        if (ad == null) {
                            if (markerType == 2) {
                                ImageLoader.getInstance().loadImage(jsonObject.optString("picture"), new CachedAdManager.AdLoadListener(context, CachedAdManager.AdLoadListener.TYPE_CELL_BELOW));
                            } else if (markerType == 3) {
                                ImageLoader.getInstance().loadImage(jsonObject.optString("picture"), new CachedAdManager.AdLoadListener(context, CachedAdManager.AdLoadListener.TYPE_CELL_FULL));
                            }
                            // continue moves to the next JSON entry, so none of this entry's days
                            // get an overlay until a later call finds its images cached.
                            continue;
                        }
                        // decodeFile's result is not checked here; the null test before the day
                        // loop stops the entry from adding overlays without every image.
                        picture = BitmapFactory.decodeFile(ad.getPath());
                    }
                    Bitmap selected_picture;
                    if (selected_pictures != null && selected_pictures.size() > 0) {
                        selected_picture = selected_pictures.get(0);
                    } else {
                        File ad = ImageLoader.getInstance().getDiskCache().get(selectedPictureUrl);
                        if (ad == null) {
                            if (markerType == 2) {
                                ImageLoader.getInstance().loadImage(jsonObject.optString("selected_picture"), new CachedAdManager.AdLoadListener(context, CachedAdManager.AdLoadListener.TYPE_CELL_BELOW));
                            } else if (markerType == 3) {
                                ImageLoader.getInstance().loadImage(jsonObject.optString("selected_picture"), new CachedAdManager.AdLoadListener(context, CachedAdManager.AdLoadListener.TYPE_CELL_FULL));
                            }
                            continue;
                        }
                        selected_picture = BitmapFactory.decodeFile(ad.getPath());
                    }
                    Bitmap today_picture;
                    if (today_pictures != null && today_pictures.size() > 0) {
                        today_picture = today_pictures.get(0);
                    } else {
                        File ad = ImageLoader.getInstance().getDiskCache().get(todayPictureUrl);
                        if (ad == null) {
                            if (markerType == 2) {
                                ImageLoader.getInstance().loadImage(jsonObject.optString("today_picture"), new CachedAdManager.AdLoadListener(context, CachedAdManager.AdLoadListener.TYPE_CELL_BELOW));
                            } else if (markerType == 3) {
                                ImageLoader.getInstance().loadImage(jsonObject.optString("today_picture"), new CachedAdManager.AdLoadListener(context, CachedAdManager.AdLoadListener.TYPE_CELL_FULL));
                            }
                            continue;
                        }
                        today_picture = BitmapFactory.decodeFile(ad.getPath());
                    }
                    if (picture != null && selected_picture != null && today_picture != null) {
                        for (int j = 1; j <= daysInMonth; j++) {
                            if (dayCalendar.getTime().before(adEndTime) && dayCalendar.getTime().after(adStartTime)) {
                                // The link is taken from "linkurl", falling back to "click_url"
                                // when that is empty; org.json's optString returns an empty string
                                // for a missing key.
                                String str = jsonObject.optString("linkurl");
                                if (str == null || str.isEmpty()) {
                                    str = jsonObject.optString("click_url");
                                }
                                DayInfo dayInfo = new DayInfo(markerType, picture, selected_picture, today_picture, str);
                                // Keys are 1-based positions from the range start, and a later
                                // entry covering the same day replaces an earlier one.
                                overlays.put(j, dayInfo);
                            }
                            dayCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or JSON error ends the loop, skipping the remaining entries, but overlays
            // already built are still returned.
            e.printStackTrace();
        }
        return overlays;
    }

    // ===== date range helpers =====

    /**
     * Get the date range for a week view.
     * The week starts on weekStart; 0 keeps the day of the given calendar as the start.
     *
     * @param calendar  source Calendar
     * @param weekStart week start day-of-week (1=sunday, 7=saturday), or 0
     * @return Calendar[2] with start (00:00:00) and end (last second of the seventh day)
     */
    public static Calendar[] getWeekRange(Calendar calendar, int weekStart) {
        Calendar startDate = (Calendar) calendar.clone();
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        // With weekStart 0 the given day starts the range; otherwise the start steps back one day
        // at a time until DAY_OF_WEEK equals weekStart, so weekStart must be 0 or 1 to 7 for the
        // loop to end.
        if (weekStart != 0) {
            while (startDate.get(Calendar.DAY_OF_WEEK) != weekStart) {
                startDate.add(Calendar.DAY_OF_YEAR, -1);
            }
        }
        // For a Thursday with weekStart 2 the start steps back three days to Monday 00:00:00, and
        // the end is the next Monday minus one second, Sunday 23:59:59.
        Calendar endDate = (Calendar) startDate.clone();
        endDate.add(Calendar.DATE, 7);
        endDate.add(Calendar.SECOND, -1);
        return new Calendar[]{startDate, (Calendar) endDate.clone()};
    }

    /**
     * Get month range: 1st day 00:00:00 to the last second of the month.
     *
     * @param calendar source Calendar
     * @return Calendar[2] with start and end
     */
    public static Calendar[] getMonthRange(Calendar calendar) {
        Calendar startDate = (Calendar) calendar.clone();
        // Day 1 is set before the month is added, so adding a month from any day stays aligned; in
        // a 30-day month the end comes out as the 30th at 23:59:59.
        startDate.set(Calendar.DATE, 1);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        // startC keeps the start, because startDate itself is then moved on to become the end.
        Calendar startC = (Calendar) startDate.clone();
        startDate.add(Calendar.MONTH, 1);
        startDate.add(Calendar.SECOND, -1);
        return new Calendar[]{startC, (Calendar) startDate.clone()};
    }

    /**
     * Get day range: day start 00:00:00 to one second before the start plus the given number of days.
     *
     * @param calendar source Calendar
     * @param days     number of days in the range
     * @return Calendar[2] with start and end
     */
    public static Calendar[] getDayRange(Calendar calendar, int days) {
        Calendar startDate = (Calendar) calendar.clone();
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        Calendar startC = (Calendar) startDate.clone();
        // With days 3 the end is the midnight three days on minus one second, the last second of
        // the third day; days 0 puts the end one second before the start.
        startDate.add(Calendar.DAY_OF_MONTH, days);
        startDate.add(Calendar.SECOND, -1);
        return new Calendar[]{startC, (Calendar) startDate.clone()};
    }
}
