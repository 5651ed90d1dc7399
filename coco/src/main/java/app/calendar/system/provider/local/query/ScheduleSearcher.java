package app.calendar.system.provider.local.query;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.util.RepeatDayMarker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Reads the phone's own calendars (the system calendar provider, content://com.android.calendar)
 * and turns their events into the app's Schedule objects, marked FROM_SYSTEM_CALENDAR. Range
 * queries go through the Instances table, so a repeating system event comes back once per
 * occurrence, each as a plain (non-repeating) schedule. Without the calendar permission, or where
 * no calendar provider is installed, every query answers with nothing.
 */
public class ScheduleSearcher {

    private static final String[] INSTANCE_PROJECTION = {
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.CALENDAR_ID,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.EVENT_LOCATION,
            CalendarContract.Instances.DESCRIPTION,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.EVENT_TIMEZONE
    };

    private static final String[] EVENT_PROJECTION = {
            CalendarContract.Events._ID,
            CalendarContract.Events.CALENDAR_ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.EVENT_LOCATION,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.ALL_DAY,
            CalendarContract.Events.EVENT_TIMEZONE,
            CalendarContract.Events.DURATION
    };

    private final Context context;

    public ScheduleSearcher(Context context) {
        this.context = context;
    }

    /**
     * One calendar of the system calendar provider: its id and its display name.
     */
    public static class SystemCalendar {
        private final long id;
        private final String name;

        SystemCalendar(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * All calendars the system provider holds, in id order.
     */
    public List<SystemCalendar> queryCalendars() {
        List<SystemCalendar> calendars = new ArrayList<SystemCalendar>();
        Cursor cursor = query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME},
                null, null, CalendarContract.Calendars._ID + " ASC");
        if (cursor == null) {
            return calendars;
        }
        try {
            while (cursor.moveToNext()) {
                calendars.add(new SystemCalendar(cursor.getLong(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return calendars;
    }

    /**
     * The occurrence of system event eventId that lies between start and end, or null.
     */
    public Schedule searchSchedule(Date start, Date end, long eventId) {
        List<Schedule> schedules = queryInstances(start.getTime(), end.getTime(),
                CalendarContract.Instances.EVENT_ID + " = ?", new String[]{String.valueOf(eventId)});
        return schedules.isEmpty() ? null : schedules.get(0);
    }

    /**
     * The occurrences on the day of date in the given calendars.
     */
    public List<Schedule> findSchedules(Calendar date, Long[] calendarIds) {
        return getSchedulesForCalendars(date, calendarIds);
    }

    /**
     * The occurrences on the day of day (local midnight to the next midnight) in the given
     * calendars.
     */
    public List<Schedule> getSchedulesForCalendars(Calendar day, Long[] calendarIds) {
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        return getSchedulesInRange(start.getTime(), end.getTime(), calendarIds);
    }

    /**
     * The occurrences between begin and end in the given calendars, ordered by start.
     */
    public ArrayList<Schedule> getSchedulesInRange(Date begin, Date end, Long[] calendarIds) {
        if (calendarIds == null || calendarIds.length == 0) {
            return new ArrayList<Schedule>();
        }
        return queryInstances(begin.getTime(), end.getTime(),
                inCalendars(CalendarContract.Instances.CALENDAR_ID, calendarIds), toArgs(calendarIds, 0));
    }

    public List<Schedule> searchByCalendarIds(Date start, Date end, Long[] calendarIds) {
        return getSchedulesInRange(start, end, calendarIds);
    }

    /**
     * Marks the days between start and end that hold an occurrence from the given calendars. The
     * array is indexed by day of month, as CalendarMarkers merges it.
     */
    public boolean[] searchDays(Date start, Date end, Long[] calendarIds) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(start);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(end);
        return new RepeatDayMarker().markDays(getSchedulesInRange(start, end, calendarIds), startDate, endDate);
    }

    /**
     * The system events of the given calendars whose title or description contains keyword, as
     * the local search matches them; each comes back once, at its first start. calendar is the
     * search time of the caller and does not narrow the matches.
     */
    public List<Schedule> searchSchedules(Calendar calendar, Long[] calendarIds, String keyword) {
        List<Schedule> schedules = new ArrayList<Schedule>();
        if (calendarIds == null || calendarIds.length == 0) {
            return schedules;
        }
        String like = "%" + keyword + "%";
        String[] args = toArgs(calendarIds, 2);
        args[calendarIds.length] = like;
        args[calendarIds.length + 1] = like;
        Cursor cursor = query(CalendarContract.Events.CONTENT_URI, EVENT_PROJECTION,
                inCalendars(CalendarContract.Events.CALENDAR_ID, calendarIds)
                        + " AND " + CalendarContract.Events.DELETED + " = 0"
                        + " AND (" + CalendarContract.Events.TITLE + " LIKE ? OR "
                        + CalendarContract.Events.DESCRIPTION + " LIKE ?)",
                args, CalendarContract.Events.DTSTART + " ASC");
        if (cursor == null) {
            return schedules;
        }
        try {
            while (cursor.moveToNext()) {
                long begin = cursor.getLong(5);
                long end;
                if (!cursor.isNull(6)) {
                    end = cursor.getLong(6);
                } else {
                    end = begin + parseDuration(cursor.getString(9));
                }
                schedules.add(toSchedule(cursor.getLong(0), cursor.getLong(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), begin, end, cursor.getInt(7) == 1,
                        cursor.getString(8)));
            }
        } finally {
            cursor.close();
        }
        return schedules;
    }

    private ArrayList<Schedule> queryInstances(long begin, long end, String selection, String[] args) {
        ArrayList<Schedule> schedules = new ArrayList<Schedule>();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, begin);
        ContentUris.appendId(builder, end);
        Cursor cursor = query(builder.build(), INSTANCE_PROJECTION, selection, args,
                CalendarContract.Instances.BEGIN + " ASC");
        if (cursor == null) {
            return schedules;
        }
        try {
            while (cursor.moveToNext()) {
                schedules.add(toSchedule(cursor.getLong(0), cursor.getLong(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getLong(5), cursor.getLong(6),
                        cursor.getInt(7) == 1, cursor.getString(8)));
            }
        } finally {
            cursor.close();
        }
        return schedules;
    }

    private Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        try {
            return context.getContentResolver().query(uri, projection, selection, args, order);
        } catch (SecurityException e) {
            // READ_CALENDAR not granted: the system calendars are not readable.
            return null;
        }
    }

    private Schedule toSchedule(long eventId, long calendarId, String title, String location,
                                String description, long begin, long end, boolean allDay, String timezone) {
        if (allDay) {
            // The provider keeps all-day events at UTC midnight; they are placed on the same date
            // at local midnight.
            TimeZone local = TimeZone.getDefault();
            begin -= local.getOffset(begin);
            end -= local.getOffset(end);
        }
        Schedule schedule = new Schedule();
        schedule.setEventId(eventId);
        schedule.setCalendarId(calendarId);
        schedule.setTitle(title);
        schedule.setLocation(location);
        schedule.setDescription(description);
        schedule.setAllDayEvent(allDay);
        schedule.setFromType(Schedule.FROM_SYSTEM_CALENDAR);
        if (timezone != null) {
            schedule.setTimezone(timezone);
        }
        Date start = new Date(begin);
        schedule.setStartTime(start);
        schedule.setoStartTime(start);
        schedule.setBegin(start);
        schedule.setEnd(new Date(end));
        schedule.setDuration((int) ((end - begin) / 1000L));
        return schedule;
    }

    /**
     * "column IN (?, ?, ...)" with one parameter per id.
     */
    private static String inCalendars(String column, Long[] calendarIds) {
        StringBuilder builder = new StringBuilder(column).append(" IN (");
        for (int i = 0; i < calendarIds.length; i++) {
            builder.append(i == 0 ? "?" : ", ?");
        }
        return builder.append(")").toString();
    }

    private static String[] toArgs(Long[] calendarIds, int extra) {
        String[] args = new String[calendarIds.length + extra];
        for (int i = 0; i < calendarIds.length; i++) {
            args[i] = String.valueOf(calendarIds[i]);
        }
        return args;
    }

    /**
     * Length in milliseconds of an RFC 2445 duration as the provider stores it for repeating
     * events, e.g. "P3600S", "PT1H" or "P1D"; an empty or unreadable one gives 0.
     */
    static long parseDuration(String duration) {
        if (duration == null) {
            return 0;
        }
        long seconds = 0;
        long number = 0;
        for (int i = 0; i < duration.length(); i++) {
            char c = duration.charAt(i);
            if (c >= '0' && c <= '9') {
                number = number * 10 + (c - '0');
            } else {
                switch (c) {
                    case 'W': seconds += number * 7 * 86400; break;
                    case 'D': seconds += number * 86400; break;
                    case 'H': seconds += number * 3600; break;
                    case 'M': seconds += number * 60; break;
                    case 'S': seconds += number; break;
                    default: break;
                }
                number = 0;
            }
        }
        return seconds * 1000L;
    }
}
