/*
 * Date, age and countdown helpers for birthday display: they turn a stored birthday (year, 0-based
 * month, day, lunar or solar flag) into ages, localized date and countdown strings, 22dp-sized
 * spans and reminder timestamps at 09:00. getAge is the shared core: getAgeNow calls it with
 * today, and getAgeAfterDays calls it with the date of the next birthday found by
 * NextBirthdayCalculator. The span builders feed into each other, with getDayAgeSpan wrapping
 * getDaySpan. A year of 0 or below means "year unknown" throughout: getAge returns
 * Integer.MIN_VALUE for it, and the millisecond helpers swap in a fixed year.
 */
package app.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import birthday.alarm.NextBirthdayCalculator;
import app.event.model.EventRecord;
import app.event.model.EventReminder;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.LunarConverter;
import com.sollerix.coco.entities.LunarDate;

import java.util.Calendar;
import java.util.List;

public class DateTextHelper {
    /** 根据当前日期及生日得出年龄 */
    public static int getAgeNow(Context context, int year, int month, int day, boolean isLunar) {
        // A fresh Calendar is passed because getAge moves the given Calendar's time to 23:59:59.
        return getAge(context, Calendar.getInstance(), year, month, day, isLunar);
    }
    /** 根据离生日还有XX天显示格式文字 */
    public static String getCountdownText(Context context, int leftDays) {
        // Negative values fall to the "past" text; 0 gets its own "today" text, unlike
        // getCountdownLabel.
        if (leftDays > 0) {
            return String.format(context.getString(R.string.common_day_countdown_format), leftDays);
        } else if (leftDays == 0) {
            return context.getString(R.string.common_day_today);
        } else {
            return context.getString(R.string.day_past);
        }
    }

    /** 根据生日得出下次生日时的年龄 */
    public static int getAgeAfterDays(Context context, int year, int month, int day, boolean isLunar) {
        // The birthday is packed into EventRecord fields before the calculator is built:
        // alertMinutes holds the year, attendance the month, flags the day, priority 0 when the
        // year is known and 1 otherwise, and status "L" or "S" for lunar or solar.
        EventRecord event = new EventRecord();
        event.setAlertMinutes(year);
        event.setAttendance(month);
        event.setFlags(day);
        event.setPriority(year>0?0:1);
        event.setStatus(isLunar?"L":"S");
        Calendar currentTime = Calendar.getInstance();
        int daysLeft = new NextBirthdayCalculator(currentTime, event).daysUntilBirthday();
        // The next birthday's date is today plus the countdown, so the age returned is the age
        // reached on that day.
        Calendar nextBirthdayCal = Calendar.getInstance();
        nextBirthdayCal.add(Calendar.DATE, daysLeft);
        return getAge(context, nextBirthdayCal, year, month, day, isLunar);
    }

    /** 得到显示dayInterval天后日期的string */
    public static SpannableStringBuilder getDaySpan(Context context, int dayInterval) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        float mDensity = context.getResources().getDisplayMetrics().density;
        // A distance of 0 shows "today", 1 shows "tomorrow", and anything else shows the number
        // followed by a day suffix.
        if (dayInterval == 0)
            span.append(context.getString(R.string.text_base_today));
        else if (dayInterval == 1)
            span.append(context.getString(R.string.text_base_tomorrow));
        else
            span.append(dayInterval + "").append(context.getString(R.string.common_day_without_number));

        // AbsoluteSizeSpan(int) takes pixels, so 22 is scaled by density; for example, density 2.0
        // gives 44 px.
        int textSize = (int) (22 * mDensity);
        span.setSpan(new AbsoluteSizeSpan(textSize), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 根据离生日还有XX天给出文字小记
     */
    public static String getCountdownLabel(Context context, int leftDays) {
        // There is no "today" branch here, so a distance of 0 produces the same "past" text as a
        // negative one.
        if (leftDays > 0) {
            return String.format(context.getString(R.string.common_day_countdown_format), leftDays);
        } else {
            return context.getString(R.string.day_past);
        }
    }

    public static String getWeekdayName(Context context, int dayInterval) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, dayInterval);
        int weekDay;
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is used as the index directly, so
        // the weekdayNumber array needs eight entries and its slot 0 is never read.
        weekDay = cal.get(Calendar.DAY_OF_WEEK);
        return context.getResources().getStringArray(R.array.weekdayNumber)[weekDay];
    }
    /**
     * 计算到date那天为止的年龄，生日年份无效时返回Integer.MIN_VALUE。
     */
    public static int getAge(Context context, Calendar date, int year, int month, int day, boolean isLunar) {
        // A year of 0 or below marks an unknown birth year; callers such as getAgeSpan treat the
        // resulting non-positive age as "age unknown".
        if (year <= 0) {
            return Integer.MIN_VALUE;
        }

        // Moving date to the end of its day makes a birthday falling on that same day count as
        // already reached.
        date.set(Calendar.HOUR_OF_DAY, 23);
        date.set(Calendar.MINUTE, 59);
        date.set(Calendar.SECOND, 59);

        // 阳历
        Calendar calendar = Calendar.getInstance();
        if (!isLunar) {
            // calendar keeps the current time of day, which is always before 23:59:59. The year is
            // read back after set, since a lenient Calendar may roll an out-of-range month or day
            // into another year.
            calendar.set(year, month, day);
            year = calendar.get(Calendar.YEAR);
            calendar.set(Calendar.YEAR, date.get(Calendar.YEAR));
            // Example: for a birthday on 1990, month 5, day 10, with date at 2024-06-09, the
            // birthday in 2024 is after date, giving 2024 - 1990 - 1 = 33; with date at 2024-06-10
            // it gives 34.
            if (calendar.after(date)) {
                return date.get(Calendar.YEAR) - year - 1;
            } else {
                return date.get(Calendar.YEAR) - year;
            }
        }

        // 下面全是lunar
        LunarDate lunarDate = new LunarDate(date);
        // The stored lunar month and day are compared directly with the lunar date of date. A
        // birthday still ahead in the current lunar year subtracts one from the lunar-year
        // difference.
        if (month == lunarDate.getMonth() && day > lunarDate.getDay() || month > lunarDate.getMonth()) {
            return lunarDate.getYear() - year - 1;
        } else {
            return lunarDate.getYear() - year;
        }
    }


    /** 根据阳历或农历的年、月、日得到其相应的日历描述 */
    public static String getDateText(Context context, int year, int month, int day, boolean isLunar) {
        // Only a year of exactly 0 selects the year-less formats. The month is stored 0-based, so
        // 1 is added for display; lunar dates use LunarDate's month and day texts instead of
        // numbers.
        if (year == 0) {
            if (isLunar) {
                return String.format(context.getString(R.string.common_date_without_year_format_lunar),
                        LunarDate.getMonthText(month + 1), LunarDate.getDayText(day));
            } else {
                return String.format(context.getString(R.string.common_date_without_year_format),
                        "" + (month + 1), "" + day);
            }
        } else {
            if (isLunar) {
                return String.format(context.getString(R.string.common_date_format_lunar), year + "",
                        LunarDate.getMonthText(month + 1), LunarDate.getDayText(day));
            } else {
                return String.format(context.getString(R.string.common_date_format), year + "",
                        (month + 1) + "", day + "");
            }
        }
    }

    /** 根据离生日时间差得到生日阳历日期描述 */
    public static String getMonthDayText(Context context, int dayInterval) {
        // 今天加上dayInterval天
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, dayInterval);
        // Calendar months are 0-based, so 1 is added; for example, a date in March is shown as 3.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return String.format(context.getString(R.string.common_month_day_format), month, day);
    }

    /** 根据阳历的年、月、日得到阳历的毫秒数 */
    public static long getSolarMillis(int year, int month, int day) {
        // 无生日年份，用2000当闰年生日（非闰年生日也能正确运行）
        if (year == 0) {
            // 2000 is a leap year, so a year-less birthday on February 29 still resolves to a real
            // date.
            year = 2000;
        }

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        // Every timestamp is set to 09:00:00.000 local time, so results for the same date are
        // always equal.
        cal.set(Calendar.HOUR_OF_DAY, 9);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** 得到相应的年龄的描述文字 */
    public static SpannableStringBuilder getAgeSpan(Context context, int age) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        float mDensity = context.getResources().getDisplayMetrics().density;

        // A non-positive age, including the Integer.MIN_VALUE returned by getAge, shows the "age
        // unknown" text.
        if (age > 0) {
            span.append(String.format(context.getString(R.string.message_age_format), age));
            int textSize = (int) (22 * mDensity);
            span.setSpan(new AbsoluteSizeSpan(textSize), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span.append(context.getString(R.string.message_age_unknown));
            int textSize = (int) (22 * mDensity);
            span.setSpan(new AbsoluteSizeSpan(textSize), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** 得到dayInterval天后的生日及年龄描述 */
    public static SpannableStringBuilder getDayAgeSpan(Context context, int age, int dayInterval) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        float mDensity = context.getResources().getDisplayMetrics().density;

        if (age > 0) {
            // getDaySpan's text keeps its own size span inside this builder; the span set below
            // then covers the whole text at the same 22dp size.
            span.append(getDaySpan(context, dayInterval));
            span.append(" " + age + " ");
            span.append(context.getString(R.string.message_age_birthday_suffix));
            int textSize = (int) (22 * mDensity);
            span.setSpan(new AbsoluteSizeSpan(textSize), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span.append(getDaySpan(context, dayInterval));
            span.append(context.getString(R.string.message_birthday_suffix));
            int textSize = (int) (22 * mDensity);
            span.setSpan(new AbsoluteSizeSpan(textSize), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * 返回农历日历体系中，某个农历时间点在公历体系中的毫秒数
     *
     * @param year  农历年，为0时表示无生日年份
     * @param month 从0开始的农历月
     * @param day   农历日
     */
    public static long getLunarMillis(int year, int month, int day) {
        // 无生日年份，用2001年
        if (year == 0) {
            // Year-less lunar birthdays are resolved in 2001.
            year = 2001;
            // 如果是三十日，则往前找到该农历月有30天的年份
            if (day == 30) {
                // Lunar months have 29 or 30 days, so for day 30 earlier years are tried until the
                // month (passed 1-based) has 30 days in that year.
                while (LunarDate.getMonthDays(year, month + 1) != 30) {
                    year--;
                }
            }
        }

        // 得到农历对应到阳历的日期
        int[] solarDate = LunarConverter.lunarToSolar(year, month + 1, day);
        Calendar cal = Calendar.getInstance();
        // lunarToSolar's result is read as {year, 1-based month, day}, so the month is reduced by
        // 1 for Calendar.
        cal.set(Calendar.YEAR, solarDate[0]);
        cal.set(Calendar.MONTH, solarDate[1] - 1);
        cal.set(Calendar.DAY_OF_MONTH, solarDate[2]);
        cal.set(Calendar.HOUR_OF_DAY, 9);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** 是否有提前一天、三天、一周或当天的提醒 */
    public static boolean hasDailyRepeat(EventRecord currentEvent) {
        // A null reminder list, like an empty one, returns false.
        List<EventReminder> reminders = currentEvent.getReminders();
        if(reminders == null) return false;
        for(EventReminder reminder : reminders) {
            long minutesBefore = reminder.getMinutesBefore();
            // The matching offsets are 1440, 4320 and 10080 minutes (one, three and seven days
            // before) or 0 (at the time). Any single match returns true.
            if (minutesBefore == 24 * 60L
                    || minutesBefore == 24*60*3L
                    || minutesBefore == 24*60*7L
                    || minutesBefore == 0
                    ) {
                return true;
            }
        }
        return false;
    }
}
