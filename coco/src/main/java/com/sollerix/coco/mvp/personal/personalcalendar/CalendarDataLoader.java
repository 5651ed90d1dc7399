/*
 * Loads per-day event counts and calendar markers for a date range. load() runs a LoadTask on the
 * class's cached thread pool; doInBackground calls loadMonthData, and onPostExecute passes the
 * holder to the callback on the main thread. loadMonthData picks the range bounds, gathers events
 * through CalendarMonthDataLoader, counts them by day of month and stores only the arrays that the
 * request's flag bits select. buildDayData is a separate synchronous path that builds a
 * CalendarMonthData from CalendarMarkers, with its own flag meanings.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.CalendarMarkers;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.CalendarMonthDataLoader;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.WeekEventItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日历数据加载器，处理异步加载
 */
public class CalendarDataLoader implements DataLoader {

    private Context context;
    /**
     * A cached pool starts threads on demand, so several loads can run at once and finish in any
     * order; callers must not rely on results arriving in request order.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    private CalendarMonthDataLoader monthCalendar;

    public CalendarDataLoader(Context context) {
        this.context = context;
        monthCalendar = new CalendarMonthDataLoader(context);
    }

    @Override
    public void load(DateRange request, LoadCallback callback) {
        // executeOnExecutor uses this pool instead of AsyncTask's default serial executor, so a
        // slow load does not hold up the app's other AsyncTasks.
        new LoadTask(callback).executeOnExecutor(executor, request);
    }

    private class LoadTask extends AsyncTask<DateRange, Void, CalendarDataHolder> {

        private LoadCallback callback;

        LoadTask(LoadCallback callback) {
            this.callback = callback;
        }

        @Override
        protected CalendarDataHolder doInBackground(DateRange... calendarDayRequests) {
            // Only the first range passed to the task is loaded.
            DateRange request = calendarDayRequests[0];
            return loadMonthData(request);
        }

        @Override
        protected void onPostExecute(CalendarDataHolder holder) {
            // A null holder or a null callback drops the result without notice;
            // super.onPostExecute runs in either case.
            if ( holder != null ) {
                if ( callback != null ) {
                    callback.onLoaded(holder);
                }
            }

            super.onPostExecute(holder);
        }
    }

    public CalendarMonthData buildDayData(DateRange request) {
        // A store is built on each call to read the primary calendar id, which the first five
        // markers need.
        CalendarScheduleStore store = new CalendarScheduleStore(context);
        long calendarId = store.getPrimaryCalendarId();
        // The clone gives the markers and the returned data their own Calendar instead of the
        // request's instance.
        Calendar calendar = (Calendar) request.getCalendar().clone();
        int weekStartWeekday = request.getWeekStart();
        // Each branch yields getRange() itself, so -7 gives -7 and 14 gives 14: range always
        // equals the requested value.
        int range = request.getRange() == -30 ? -30 :
                request.getRange() == -7 ? -7 : request.getRange();

        int flags = request.getFlags();

        // Each flag bit turns on one marker and an unset bit leaves it null: 1 scheduled, 2 today,
        // 4 special, 8 birthdays, 0x10 local, 0x20 holiday statuses, 0x40 icons, 0x80 pending, 0x100
        // day labels, 0x200 anniversary titles, 0x400 promotions.
        boolean[] scheduledDays = (flags & 1) > 0 ? CalendarMarkers.markScheduledDays(context, calendarId, calendar, weekStartWeekday, range) : null;

        boolean[] todayMarks = (flags & 2) > 0 ? CalendarMarkers.markToday(context, calendarId, calendar, weekStartWeekday, range) : null;

        boolean[] specialDays = (flags & 4) > 0 ? CalendarMarkers.markSpecialDays(context, calendarId, calendar, weekStartWeekday, range) : null;

        String[] anniversaryTitles = (flags & 0x200) > 0 ? CalendarMarkers.getAnniversaryTitles(context, calendarId, calendar, weekStartWeekday, range) : null;

        boolean[] birthdayDays = (flags & 8) > 0 ? CalendarMarkers.markBirthdays(context, calendarId, calendar, weekStartWeekday, range) : null;

        // The remaining markers are called without the calendar id.
        boolean[] localDays = (flags & 0x10) > 0 ? CalendarMarkers.markLocalDays(context, calendar, weekStartWeekday, range) : null;

        boolean[] pendingDays = (flags & 0x80) > 0 ? CalendarMarkers.markPendingDays(context, calendar, weekStartWeekday, range) : null;
        int[] holidayStatuses = (flags & 0x20) > 0 ? CalendarMarkers.getHolidayStatuses(calendar, weekStartWeekday, range) : null;

        TreeMap iconOverlays = (flags & 0x40) > 0 ? CalendarMarkers.getIconOverlays(context, calendar, weekStartWeekday, range) : null;

        String[] dayLabels = (flags & 0x100) > 0 ? CalendarMarkers.getDayLabels(context, calendar, weekStartWeekday, range) : null;

        TreeMap promoOverlays = (flags & 0x400) > 0 ? CalendarMarkers.getPromoOverlays(context, calendar, weekStartWeekday, range) : null;

        // The argument order differs from the order of the calls above, with pendingDays first. It
        // must match the CalendarMonthData constructor exactly, because several arguments share a
        // type.
        CalendarMonthData data = new CalendarMonthData(calendar, pendingDays, scheduledDays, todayMarks, specialDays
                , anniversaryTitles, birthdayDays, localDays, holidayStatuses, iconOverlays, dayLabels, promoOverlays);
        return data;
    }

    /**
     * Loads the event counts and markers for the requested range.
     */
    public CalendarDataHolder loadMonthData(DateRange request) {
        CalendarDataHolder holder = new CalendarDataHolder();
        Calendar calendar = (Calendar) request.getCalendar().clone();
        int weekStartWeekDay = request.getWeekStart();
        // Defaults to -30 for the month case; the other branches overwrite it. The value is later
        // passed to the 0x20, 0x40, 0x100 and 0x400 markers.
        int range = -30;
        Calendar[] calendars = null;
        if (request.getRange() == -30) {
            // Each range helper's result is used as a pair: index 0 is the start bound and index 1
            // the end bound, both for collecting events and for filtering them below.
            calendars = CalendarMarkers.getMonthRange(calendar);
        } else if (request.getRange() == -7) {
            range = -7;
            calendars = CalendarMarkers.getWeekRange(calendar, weekStartWeekDay);
        } else {
            range = request.getRange();
            // Any other value, such as 3, is passed through to getDayRange and reused as range
            // further down.
            calendars = CalendarMarkers.getDayRange(calendar, range);
        }

        holder.setCalendar(calendar);

        HashMap<String, List<WeekEventItem>> mRedDotEvents = new HashMap<String, List<WeekEventItem>>();
        // The event map is filled with keys in the yyyy.MM.dd form parsed below; after this call
        // only the map is read.
        monthCalendar.collectMonthData(mRedDotEvents, null, null, calendars[0], calendars[1], false);
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // Each array is indexed by DAY_OF_MONTH, 1 to 31, so slot 0 stays empty. A range that
        // crosses months maps days by date only, for example Jan 30 to slot 30 and Feb 2 to slot
        // 2.
        int scheduleCounts[] = new int[43];
        int noteCounts[] = new int[43];
        int birthdayCounts[] = new int[43];
        int anniversaryCounts[] = new int[43];
        String anniversaryTitles[] = new String[43];
        Iterator<String> iterator = mRedDotEvents.keySet().iterator();
        Calendar eventCal = null;
        // Count the events of each type per day of month; unparsable dates are skipped
        while (iterator.hasNext()) {
            String dateStr = iterator.next();
            try {
                // A fresh Calendar is made for each key, in the default time zone, holding
                // midnight of the parsed date.
                eventCal = Calendar.getInstance();
                eventCal.setTime(format.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }
            // before and after are strict comparisons, so a date equal to either bound is still
            // counted.
            if (eventCal.before(calendars[0]) || eventCal.after(calendars[1])) {
                continue;
            }
            int inmonth = eventCal.get(Calendar.DAY_OF_MONTH);
            List<WeekEventItem> list = mRedDotEvents.get(dateStr);
            if (list != null) {
                Iterator<WeekEventItem> redDotIts = list.iterator();
                while (redDotIts.hasNext()) {
                    WeekEventItem weei = redDotIts.next();
                    int type = weei.getType();
                    // Type 1 with an icon or alt icon counts as a birthday, otherwise as a plain
                    // event; types 2, 3 and 4 (notes, birthdays, anniversaries) go to noteCounts,
                    // birthdayCounts and anniversaryCounts; other types are ignored.
                    if (type == 1) {
                        if (weei.getAltIcon() != null || weei.getIcon() != null) {
                            birthdayCounts[inmonth]++;
                        } else {
                            scheduleCounts[inmonth]++;
                        }
                    } else if (type == 2) {
                        noteCounts[inmonth]++;
                    } else if (type == 3) {
                        birthdayCounts[inmonth]++;
                    } else if (type == 4) {
                        anniversaryCounts[inmonth]++;
                        // Only the first anniversary title seen for a day is kept, cut to four
                        // characters; for example, "Graduation" becomes "Grad".
                        if (anniversaryTitles[inmonth] == null) {
                            String flag = weei.getTitle();
                            if (flag.length() > 4) {
                                flag = flag.substring(0, 4);
                            }
                            anniversaryTitles[inmonth] = flag;
                        }
                    }
                }
            }
        }

        // Here the low bits select count arrays, not buildDayData's markers: 1 plain events, 2
        // notes, 4 birthdays, 0x200 anniversary counts with titles. Arrays whose bit is unset are
        // not set on the holder.
        int flag = request.getFlags();
        if ((flag & 1) > 0) {
            holder.setScheduleCounts(scheduleCounts);
        }
        if ((flag & 2) > 0) {
            holder.setNoteCounts(noteCounts);
        }

        if ((flag & 4) > 0) {
            holder.setBirthdayCounts(birthdayCounts);
        }

        // Titles are stored only together with their counts, under the same bit.
        if ((flag & 0x200) > 0) {
            holder.setAnniversaryCounts(anniversaryCounts);
            holder.setAnniversaryTitles(anniversaryTitles);
        }

        if ((flag & 0x20) > 0) {
            // These four markers are not counted from events. They come from CalendarMarkers for
            // the range chosen above, for example -7 for a week request.
            holder.setHolidayStatuses(CalendarMarkers.getHolidayStatuses(calendar, weekStartWeekDay, range));
        }

        if ((flag & 0x40) > 0) {
            holder.setIconOverlays(CalendarMarkers.getIconOverlays(context, calendar, weekStartWeekDay, range));
        }

        if ((flag & 0x100) > 0) {
            holder.setDayLabels(CalendarMarkers.getDayLabels(context, calendar, weekStartWeekDay, range));
        }

        if ((flag & 0x400) > 0) {
            holder.setPromoOverlays(CalendarMarkers.getPromoOverlays(context, calendar, weekStartWeekDay, range));
        }

        // The holder is returned even when no flag bit matches, with only its calendar set here.
        return holder;
    }
}
