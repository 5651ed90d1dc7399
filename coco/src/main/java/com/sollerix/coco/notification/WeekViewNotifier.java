/*
 * Builds an ongoing notification that cannot be swiped away. It shows today's date and lunar
 * label, a count of unfinished schedules and pending notes, and for each of the next two days the
 * weekday, date, label and a mark icon. showWeekNotification drives the work. buildScheduleSummary
 * fills the count line and sets the static hasSchedule flag, which is read right after to choose
 * the status text, and buildDayCellText supplies each day's lunar or festival label. The
 * notification is only built and returned; posting it is left to the caller.
 */
package com.sollerix.coco.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.groupcalendar.sync.GroupCalendarSyncer;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.manager.HolidayManager;
import com.sollerix.coco.mvp.personal.personalcalendar.CalendarMonthData;
import com.sollerix.coco.mvp.personal.personalcalendar.DateRange;
import com.sollerix.coco.mvp.personal.personalcalendar.CalendarDataLoader;
import com.sollerix.coco.utils.NotificationChannels;

import app.calendar.system.provider.local.query.ScheduleSearcher;
import app.calendar.sync.CalendarStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class WeekViewNotifier {

    /**
     * Index 0 holds the views for tomorrow and index 1 those for the day after. The four arrays
     * are indexed together by the loop in showWeekNotification.
     */
    private static int[] weekdayViewIds = new int[]{
            2131233300,
            2131233301
    };

    private static int[] dayViewIds = new int[]{
            2131232867,
            2131232868
    };

    private static int[] scheduleViewIds = new int[]{
            2131232279,
            2131232280
    };

    private static int[] imageViewIds = new int[]{
            2131232286,
            2131232287
    };

    /**
     * Written by buildScheduleSummary and read immediately after that call, so it only reflects
     * the latest summary.
     */
    private static boolean hasSchedule = false;
    public static Notification showWeekNotification(Context context) {
        Calendar date = Calendar.getInstance();
        LunarDate lunarDate = new LunarDate(date);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), 2131427733);
        contentView.setTextViewText(2131233075, String.valueOf(date.get(Calendar.DATE)));
        contentView.setTextViewText(2131233073, buildDayCellText(context, date, lunarDate));
        // The summary is built here, before the loop below moves date forward, so it counts
        // today's schedules. It must also run before hasSchedule is read on the next line.
        contentView.setTextViewText(2131233074, buildScheduleSummary(context, date));
        if (hasSchedule) {
            contentView.setTextViewText(2131233072, "今日有安排～");
        } else {
            contentView.setTextViewText(2131233072, "已无安排,真棒!");
        }


        // For a Gregorian Calendar, getMaximum(DAY_OF_WEEK) is 7, so 7 is the value passed as the
        // first weekday.
        int firstWeekDay = date.getMaximum(Calendar.DAY_OF_WEEK);
        // The month of date (-30), flags 7: scheduled, today and special-day marks, one entry per
        // day of the month.
        DateRange request = new DateRange(date, -30, firstWeekDay, 7);
        CalendarDataLoader renderer = new CalendarDataLoader(context);
        CalendarMonthData data = renderer.buildDayData(request);
        // a day is marked when it has a scheduled, today or special-day mark
        boolean[] marks = new boolean[43];
        boolean[] scheduledDays = data.getScheduledDays();
        boolean[] todayMarks = data.getTodayMarks();
        boolean[] specialDays = data.getSpecialDays();
        for (int i = 0; i < marks.length; i++) {
            marks[i] = (scheduledDays[i] || todayMarks[i] || specialDays[i]);
        }


        // Remembers the month the current flags were built for, so they are rebuilt only when a
        // following day crosses into another month.
        int markedMonth = date.get(Calendar.MONTH);
        for (int i = 0; i < 2; i++) {
            // Moves date itself forward, so after the loop it holds the day after tomorrow, and
            // buildDayCellText receives the moved value.
            date.add(Calendar.DATE, 1);
            // For example, on 31 January the first step lands on 1 February. The month differs, so
            // the February flags are built before marks[1] is read.
            if (date.get(Calendar.MONTH) != markedMonth) {
                // The flags cover one month, so they are rebuilt for the month the day falls in.
                markedMonth = date.get(Calendar.MONTH);
                data = renderer.buildDayData(new DateRange(date, -30, firstWeekDay, 7));
                scheduledDays = data.getScheduledDays();
                todayMarks = data.getTodayMarks();
                specialDays = data.getSpecialDays();
                for (int j = 0; j < marks.length; j++) {
                    marks[j] = (scheduledDays[j] || todayMarks[j] || specialDays[j]);
                }
            }
            LunarDate dayLunarDate = new LunarDate(date);
            contentView.setTextViewText(weekdayViewIds[i], DateUtil.getWeekName(date.get(Calendar.DAY_OF_WEEK)));
            contentView.setTextViewText(dayViewIds[i], String.valueOf(date.get(Calendar.DATE)));
            contentView.setTextViewText(scheduleViewIds[i], buildDayCellText(context, date, dayLunarDate));
            // The day of month is used as the index into marks. Otherwise the image resource is
            // set to 0, so no mark icon is shown.
            if (marks[date.get(Calendar.DATE)]) {
                contentView.setImageViewResource(imageViewIds[i], 2131166221);
            } else {
                contentView.setImageViewResource(imageViewIds[i], 0);
            }
        }

        Intent intent = new Intent();
        intent.setClass(context, AllEdit.class);
        intent.putExtra("starttime", System.currentTimeMillis());
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // This intent and the content intent below share a request code but target different
        // activities, so they remain separate PendingIntents. This one has no FLAG_ONE_SHOT and
        // stays usable after each tap on the button view.
        PendingIntent newSchedulePendingIntent = PendingIntent.getActivity(
                context, 2131232414, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(2131230802, newSchedulePendingIntent);


        // Tapping the notification body opens MainTab with notify_week set to true. FLAG_ONE_SHOT
        // lets this intent fire only once.
        Intent notificationIntent = new Intent(context, MainTab.class);
        notificationIntent.putExtra("notify_week", true);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                2131232414, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NotificationChannels.getMessageChannelId(context));
        mBuilder.setContent(contentView)
                .setContentIntent(pendingIntent)
                .setTicker("")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_LOW)
                .setVisibility(Notification.VISIBILITY_SECRET)
                .setCategory(Notification.CATEGORY_REMINDER)
                .setGroup("week_view_group_key")
                .setOngoing(true)
                .setSmallIcon(2131166214);
        Notification notification = mBuilder.build();
        // Adds to the builder flags so the notification cannot be swiped away.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }

    /**
     * Gathers the day's schedules from the primary, group, Google and displayed calendars and
     * drops those marked check-completed. It counts pending notes only when date is today. It
     * returns text such as "日程(3)  待办(0)", with two spaces, and sets hasSchedule as a side effect.
     */
    private static String buildScheduleSummary(Context context, Calendar date) {
        List<Schedule> workSchedules;
        hasSchedule = false;
        CalendarScheduleStore scheduleStore = new CalendarScheduleStore(context);
        CalendarData personalCalendar = scheduleStore.getPrimaryCalendar();
        workSchedules = new ArrayList<>();
        // With no primary calendar, no other source is queried either, so the list stays empty and
        // the schedule count is 0.
        if (personalCalendar != null) {
            workSchedules = scheduleStore.getSchedulesOnDay(date.getTime(), personalCalendar.getCalendarId());
            GroupCalendarSyncer syncer = new GroupCalendarSyncer(context);
            List<Schedule> groupSchedules = syncer.getSchedules(date.getTime());
            workSchedules.addAll(groupSchedules);
            // Group copies of schedules shared into the primary calendar are dropped before the
            // Google and displayed-calendar schedules are appended, so those are added as returned.
            workSchedules = ScheduleUtils.excludeSharedCopies(context, workSchedules);

            List<Long> googleCalendarIds = scheduleStore.getGoogleCalendarIds();
            // Each Google calendar id is queried for the same day, and its results are appended
            // without any duplicate check.
            if(googleCalendarIds.size()>0){
                for(Long id : googleCalendarIds){
                    workSchedules.addAll(scheduleStore.getDaySchedules(date.getTime(), id));
                }
            }


            ScheduleSearcher searcher = new ScheduleSearcher(context);
            CalendarStore calendarStore = new CalendarStore(context);
            Long[] ids = calendarStore.getDisplayedIds();
            if(ids!=null){
                List<Schedule> continuedWantskipschedules = searcher.findSchedules(date, ids);
                workSchedules.addAll(continuedWantskipschedules);
            }



        }
        // Completed schedules are filtered out last, so the count covers unfinished schedules from
        // every source above.
        List<Schedule> unCheckedWorkSchedules = new ArrayList<>();
        for (Schedule s:workSchedules){
            if(!s.isCheckCompleted()){
                unCheckedWorkSchedules.add(s);
            }
        }
        workSchedules = unCheckedWorkSchedules;

        Calendar nowDate = Calendar.getInstance();
        // Compares only year, month and day, so any time on the current date counts as today; for
        // any other date notesCount stays 0.
        boolean isToday = nowDate.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && nowDate.get(Calendar.MONTH) == date.get(Calendar.MONTH)
                && nowDate.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH);

        int notesCount = 0;
        if (isToday) {
            NoteDao noteDao = new NoteDao(context);
            notesCount = noteDao.countPending();
        }
        // Counts above 99 are shown as "99+". For example, 120 schedules give "日程(99+) ", while
        // exactly 99 is still shown as "99".
        String s1 = "日程(" + (workSchedules.size()>99?"99+":workSchedules.size()+"") + ") ";
        String s2 = " 待办(" + (notesCount>99?"99+":notesCount+"") + ")";

        if(workSchedules.size()>0 || notesCount>0){
            hasSchedule = true;
        }else{
            hasSchedule = false;
        }
        return s1 + s2;
    }

    /**
     * Picks the label for one day in layers, where each later layer overrides the earlier ones
     * when it has text. First comes the lunar date or a lunar type name. Next comes a marked event
     * text, a lunar festival or a solar festival from CalendarEventProvider. Last comes a holiday
     * from HolidayManager.
     */
    public static String buildDayCellText(Context context, Calendar date, LunarDate lunarDate) {
        CalendarEventProvider eventProvider = new CalendarEventProvider(context);
        int weekDay = date.get(Calendar.DAY_OF_WEEK);
        int day = date.get(Calendar.DAY_OF_MONTH);

        // Two marker entries are read for each month, at indexes month*2-2 and month*2-1. For
        // example, March (MONTH 2) uses indexes 4 and 5.
        int markers[] = new int[]{
                eventProvider.getMarkerIds(date.get(Calendar.YEAR), (date.get(Calendar.MONTH) + 1) * 2 - 2),
                eventProvider.getMarkerIds(date.get(Calendar.YEAR), (date.get(Calendar.MONTH) + 1) * 2 - 1)
        };

        Map<Integer, String> lunarFestivals = eventProvider.getLunarFestivals(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1);
        Map<Integer, String> solarFestivals = eventProvider.getSolarFestivals(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1);


        int type = lunarDate.getType();
        int m = lunarDate.getMonth();
        // Chooses the month offset passed to HolidayManager. A leap month uses the leap-month
        // offset; any other month uses the offset of lunar month getMonth()+1 in that lunar year.
        int no = 0;
        if (lunarDate.isLeap()) {
            no = LunarDate.getLeapMonthOffset(lunarDate.getYear());
        } else {
            no = LunarDate.getMonthOffset(lunarDate.getYear(), lunarDate.getMonth() + 1);
        }

        String lunar;
        // When type is 1, the label is lunarDate's text after updateFrom(date), prefixed with 闰
        // when isLeap() is true. Any other type uses getTypeName(type).
        if (type == 1) {
            date.set(Calendar.DATE, day);
            lunarDate.updateFrom(date);
            if (lunarDate.isLeap()) {
                lunar = "闰" + lunarDate.toString();
            } else {
                lunar = lunarDate.toString();
            }

        } else {
            lunar = LunarDate.getTypeName(type);
        }
        // Marker event text wins only when it is longer than one character. The festival maps are
        // checked only when the day matches neither marker, so a marked day with short event text
        // keeps the lunar label even if it has a festival.
        if (day == markers[0] ||
                day == markers[1]) {
            String text = eventProvider.getEventText(date.get(Calendar.YEAR),
                    date.get(Calendar.MONTH) + 1, day);

            if (text.length() > 1) {
                lunar = text;
            }
        } else if (lunarFestivals.containsKey(day)) {
            lunar = lunarFestivals.get(day);
        } else if (solarFestivals.containsKey(day)) {
            lunar = solarFestivals.get(day);
        }

        HolidayManager holidayManager = HolidayManager.getInstance();
        // HolidayManager is applied last and overrides everything above when its result is longer
        // than one character. A lunar holiday takes precedence over a solar one.
        // getSolarFestivalByDate receives the zero-based month, unlike the month+1 values passed
        // to eventProvider.
        String holidayByLunar = holidayManager.getLunarFestivalByDate(m, type, no);
        if (holidayByLunar.length() > 1) {
            // On 1 January a lunar holiday match is replaced by the solar holiday lookup for that
            // date, whatever that lookup returns.
            if (date.get(Calendar.MONTH) + 1 == 1 && day == 1) {
                lunar = holidayManager.getSolarFestivalByDate(date.get(Calendar.MONTH), day, weekDay);
            } else {
                lunar = holidayByLunar;
            }

        } else {
            String holidayBySolar = holidayManager.getSolarFestivalByDate(date.get(Calendar.MONTH), day, weekDay);
            if (holidayBySolar.length() > 1) {
                lunar = holidayBySolar;
            }
        }
        return lunar;
    }
}
