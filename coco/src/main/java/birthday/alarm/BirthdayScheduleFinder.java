/*
 * Scans every schedule in the primary calendar and keeps those matching any enabled criterion: a
 * repeat type of 354 or 365, a repeat type of 29 with at least one alarm, or a title containing a
 * birthday word. Each kept schedule becomes {title, date text, type} for BirthdayImporter's load
 * task, and a missing primary calendar yields an empty list.
 */
package birthday.alarm;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.entities.LunarDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdayScheduleFinder {

    private Context context;
    private CalendarScheduleStore calendarDb;
    private ScheduleUtils reminders;

    public BirthdayScheduleFinder(Context context) {
        this.context = context;
        calendarDb = new CalendarScheduleStore(context);
        reminders = new ScheduleUtils();
    }

    public List<String[]> findBirthdays(boolean yearlyRepeat, boolean checkAttached,
            boolean matchTitle) {
        List<String[]> records = new ArrayList<String[]>();
        CalendarData cd = calendarDb.getPrimaryCalendar();
        if (cd == null)
            return records;
        List<Schedule> scheduleList = calendarDb.getSchedulesByCalendar(cd.getCalendarId());
        for (Schedule s : scheduleList) {
            String date = null;

            int repeat = s.getRepeatType();
            boolean matched = false;
            // The criteria are OR-ed; with all three flags false nothing is kept.
            if (yearlyRepeat && (repeat == 354 || repeat == 365))
                matched = true;

            if (checkAttached && repeat == 29) {
                if (hasReminder(s))
                    matched = true;
            }

            if (matchTitle) {
                String title = s.getTitle();
                if (title.contains("\u751f\u65e5") || title.contains("birthday"))
                    matched = true;
            }

            if (!matched)
                continue;

            String type = s.getCalendarType();
            if (type.equals("S")) {
                // yearlyRepeat also picks the date form for every kept schedule, even one matched
                // by another criterion; "--MM-dd", such as "--05-12", drops the year, which the
                // parser then reads as year 0.
                SimpleDateFormat f = yearlyRepeat ? new SimpleDateFormat("--MM-dd")
                        : new SimpleDateFormat("yyyy-MM-dd");
                date = f.format(s.getStartTime());
            } else {
                // Non-solar start times are converted to a lunar date with the month shifted by
                // one and not zero-padded, e.g. "--5-3"; the parser still reads this as month 5,
                // day 3.
                Calendar cal = Calendar.getInstance();
                cal.setTime(s.getStartTime());
                LunarDate lunar = new LunarDate(cal);
                int y = lunar.getYear();
                int m = lunar.getMonth();
                int d = lunar.getDay();
                if (yearlyRepeat)
                    date = "--" + (m + 1) + "-" + d;
                else
                    date = y + "-" + (m + 1) + "-" + d;
                // Any calendar type other than "S" is reported as "L".
                type = "L";
            }
            records.add(new String[] {
                    truncate(s.getTitle()), date, type
            });
        }
        return records;
    }
    
    /**
     * Titles of 50 or more characters keep only their first 50; null passes through.
     */
    private String truncate(String s) {
        if (s != null && s.length() >= 50) {
            return s.substring(0, 50);
        } else {
            return s;
        }
    }

    private boolean hasReminder(Schedule s) {
        return reminders.getAlarmsForSchedule(context, s.getId()).size() > 0;
    }

}
