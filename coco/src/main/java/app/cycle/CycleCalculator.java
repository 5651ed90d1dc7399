/*
 * Sorts calendar days of a repeating cycle into period (Y), danger (D), ovulation day (P) or safe
 * (S), working from the first day of a cycle. That start, periodStart, is shared mutable state.
 * getDayType and getDayDescription first move it, in whole cycles, to the cycle that holds the
 * queried date. The day-number methods assume it has already been moved there, so they are called
 * after a type is known. getDayInfo builds on this to find the next day on which a type begins.
 */
package app.cycle;

import app.reminder.DayInfo;
import com.funambol.util.r;

import java.util.Calendar;

public class CycleCalculator {
    /**
     * The constructor clears this field to midnight. Every boundary is derived from it, so each
     * boundary is a midnight, and a date with any time of day falls on its own day.
     */
    private Calendar periodStart = Calendar.getInstance();
    /**
     * getSafeDay and getDangerDay overwrite this field before reading it, so its initial value is
     * never used.
     */
    private Calendar dangerStart = Calendar.getInstance();
    private int cycleStartYear, cycleStartMonth, cycleStartDay;
    private int cycleLength;
    private int periodLength;


    /**
     * Maps a type letter to its tip text. Any other letter yields an empty string.
     */
    private String tipFor(String type) {
        if (type.equals("Y")) return "\u6708\u7ecf\u671f\u6765\u5566\uff0c\u591a\u559d\u6e29\u6c34\uff0c\u522b\u7740\u51c9";
        if (type.equals("S")) return "\u4eca\u5929\u5b89\u5168\u671f\u7b2c\u4e00\u5929~";
        if (type.equals("D")) return "\u4eca\u5929\u53d7\u5b55\u671f\u7b2c\u4e00\u5929~";
        if (type.equals("P")) return "\u4eca\u5929\u662f\u6392\u5375\u65e5";
        return "";
    }

    public CycleCalculator(int startYear, int startMonth, int startDay, int cycleLength, int periodLength) {
        cycleStartYear = startYear;
        cycleStartMonth = startMonth;
        cycleStartDay = startDay;
        this.cycleLength = cycleLength;
        this.periodLength = periodLength;
        // clear() zeroes the time fields before the date is set. The month is zero-based, as
        // Calendar expects.
        periodStart.clear();
        periodStart.set(startYear, startMonth, startDay);
    }


    /*
    * 排卵日: 下次月经第一天的前14天
    * */
    private boolean isOvulationDay(Calendar date) {
        // The ovulation day is periodStart plus cycleLength minus 14. With a 28-day cycle that is
        // day 14, for example Jan 15 when the cycle starts on Jan 1.
        Calendar ovulationDay = (Calendar) periodStart.clone();
        ovulationDay.add(Calendar.DATE, this.cycleLength);
        ovulationDay.add(Calendar.DATE, -14);
        int day = date.get(Calendar.DAY_OF_MONTH);
        int month = date.get(Calendar.MONTH);
        int year = date.get(Calendar.YEAR);
        // Only year, month and day are compared, so the time of day is ignored.
        if(day == ovulationDay.get(Calendar.DAY_OF_MONTH)
                && month == ovulationDay.get(Calendar.MONTH)
                && year == ovulationDay.get(Calendar.YEAR)) return true;
        return false;
    }

    /*
     * 判断是否是危险期的日期
     * 危险期在下次经期第一天的前9天结束，最长10天
     *      */
    private boolean isDangerPeriod(Calendar date) {
        Calendar periodEnd = (Calendar) periodStart.clone();
        periodEnd.add(Calendar.DATE, this.periodLength);

        Calendar dangerPeriodEnd = (Calendar) periodStart.clone();
        dangerPeriodEnd.add(Calendar.DATE, this.cycleLength - 9);


        // Danger ends cycleLength minus 9 days after the start. With a 28-day cycle and a 5-day
        // period the gap is 14 days, so danger covers the last 10 days before that end, Jan 10 to
        // Jan 19. With 21 and 5 the gap is 7 days, so danger starts straight after the period, on
        // days 5 to 11.
        if(this.cycleLength - 9 - this.periodLength < 10){
            if (date.compareTo(periodEnd) >= 0 && date.compareTo(dangerPeriodEnd) < 0)
                return true;
            else
                return false;
        }else{
            Calendar dangerPeriodStart = (Calendar) dangerPeriodEnd.clone();
            dangerPeriodStart.add(Calendar.DATE, -10);
            if(date.compareTo(dangerPeriodStart) >= 0 && date.compareTo(dangerPeriodEnd) < 0)
                return true;
            else
                return false;
        }
    }

    /*
        * 判断date是否在经期内
        * */
    private boolean isPeriodDay(Calendar date) {
        Calendar periodEnd = (Calendar) periodStart.clone();
        periodEnd.add(Calendar.DATE, this.periodLength);
        // The range is half-open. With a 5-day period starting Jan 1, the period days are Jan 1 to
        // Jan 5.
        if (date.compareTo(periodStart) >= 0 && date.compareTo(periodEnd) < 0)
            return true;
        else
            return false;
    }

    /*
     * 用date与上一次月经日期进行对比，决定返回的类型
     * 返回值：
     * S->安全期
     * D->危险期
     * Y->例假期
     * P->排卵日
     * */
    public String getDayType(Calendar date) {
        // When the date lies outside the current window, periodStart is moved to the start of the
        // cycle that holds it, and the method recurses. Only year, month and day are copied, so
        // the time stays at midnight, and the second call always lands inside the window.
        if(isInCycleWindow(date, periodStart)){
            if (isPeriodDay(date)) {
                return "Y";
            } else if (isDangerPeriod(date)) {
                // The ovulation day is checked only inside the danger range. With 28 and 5, day 14
                // falls within danger days 9 to 18.
                if(isOvulationDay(date))
                    return "P";
                return "D";
            } else {
                return "S";
            }
        }else{
            Calendar cycleStart = findNearestCycleStart(date);
            periodStart.set(Calendar.YEAR, cycleStart.get(Calendar.YEAR));
            periodStart.set(Calendar.MONTH, cycleStart.get(Calendar.MONTH));
            periodStart.set(Calendar.DAY_OF_MONTH, cycleStart.get(Calendar.DAY_OF_MONTH));
            return getDayType(date);
        }
    }

    /**
     * Uses the same dispatch and cycle moving as getDayType, and appends the count from the
     * matching day-number method.
     */
    public String getDayDescription(Calendar date){
        if(isInCycleWindow(date, periodStart)){
            if (isPeriodDay(date)) {
                int periodDay = getPeriodDay(date);
                return "\u6708\u7ecf\u671f\u7b2c" + periodDay + "\u5929";
            } else if (isDangerPeriod(date)) {
                if(isOvulationDay(date))
                    return "\u6392\u5375\u671f";
                int dangerDay = getDangerDay(date);
                return "\u5371\u9669\u671f\u7b2c" + dangerDay + "\u5929";
            } else {
                int safeDay = getSafeDay(date);
                return "\u5b89\u5168\u671f\u7b2c" + safeDay + "\u5929";
            }
        }else{
            Calendar cycleStart = findNearestCycleStart(date);
            periodStart.set(Calendar.YEAR, cycleStart.get(Calendar.YEAR));
            periodStart.set(Calendar.MONTH, cycleStart.get(Calendar.MONTH));
            periodStart.set(Calendar.DAY_OF_MONTH, cycleStart.get(Calendar.DAY_OF_MONTH));
            return getDayDescription(date);
        }
    }

    /*
    * 返回date的类型和提示；若date不是该类型的第一天，
    * 则返回之后30天内第一个类型变化的日期
    * */
    public DayInfo getDayInfo(Calendar date) {
        // The input is cloned, so the caller's calendar is never changed. The loop below advances
        // the clone, and the clone becomes dayInfo.date.
        Calendar clDate = (Calendar) date.clone();

        String dayType = getDayType(clDate);
        DayInfo dayInfo = new DayInfo();
        dayInfo.type = dayType;
        dayInfo.date = clDate;
        dayInfo.tip = tipFor(dayType);

        // A date that is already the first day of its type, or an ovulation day, is returned with
        // its own type and tip. The empty branches keep those values.
        if (dayType.equals("Y") && getPeriodDay(clDate) == 1) {

        } else if (dayType.equals("S") && getSafeDay(clDate) == 1) {

        } else if (dayType.equals("D") && getDangerDay(clDate) == 1) {

        } else if (dayType.equals("P")) {

        } else {
            // Otherwise the search steps forward up to 30 days to the first day whose type
            // differs. For example, with 28 and 5 starting Jan 1, a query for Jan 3 checks Jan 4
            // and Jan 5, which are period days, and then returns Jan 6 with the safe tip.
            for (int i = 0; i < 30; i++) {
                clDate.add(Calendar.DATE, 1);
                // Each call may shift periodStart forward once clDate crosses into the next cycle.
                String type = getDayType(clDate);
                if (!r.a(type) && !type.equals(dayType)) {
                    dayInfo.type = type;
                    dayInfo.date = clDate;
                    dayInfo.tip = tipFor(type);
                    break;
                }
            }
        }

        return dayInfo;
    }


    /*
    * 找到date所处的周期开始日期
    * */
    public Calendar findNearestCycleStart(Calendar date) {
        // Steps a copy of periodStart back or forward by whole cycles until the window holds the
        // date. This needs a positive cycleLength. For a cycle starting Jan 1, Feb 10 gives Jan
        // 29, and a date already inside the window returns an unchanged copy.
        Calendar cycleStart = (Calendar) this.periodStart.clone();
        Calendar cycleEnd = (Calendar) periodStart.clone();
        cycleEnd.add(Calendar.DATE, this.cycleLength);
        if (date.compareTo(periodStart) < 0) {
            while (!isInCycleWindow(date, cycleStart))
                cycleStart.add(Calendar.DATE, -cycleLength);
        } else if (date.compareTo(cycleEnd) >= 0) {
            while (!isInCycleWindow(date, cycleStart))
                cycleStart.add(Calendar.DATE, cycleLength);
        }

        return cycleStart;
    }

    /*
    * 返回该天是月经的第几天
    * */
    public int getPeriodDay(Calendar date){
        // The count is 1-based, taken as whole days since periodStart with the remainder cut off.
        // Jan 3 at 14:00 is 2 days and 14 hours in, which gives day 3. A date outside the period
        // returns 1.
        int day = 1;
        Calendar periodEnd = (Calendar) periodStart.clone();
        periodEnd.add(Calendar.DATE, this.periodLength);
        if (date.compareTo(periodStart) >= 0 && date.compareTo(periodEnd) < 0)
            day += (int) ((date.getTimeInMillis() - periodStart.getTimeInMillis()) / 1000 / 60 / 60 / 24);
        return day;
    }

    /*
    * 判断date是否在以cycleStart开始的周期内
    * */
    private boolean isInCycleWindow(Calendar date, Calendar cycleStart){
        // The window is half-open, from cycleStart up to but not including cycleStart plus
        // cycleLength.
        Calendar cycleEnd = (Calendar) cycleStart.clone();
        cycleEnd.add(Calendar.DATE, cycleLength);
        return (date.compareTo(cycleStart) >= 0 && date.compareTo(cycleEnd) < 0);
    }

    /*
    * 返回该日是安全期的第几天，默认为第一天
    * */
    public int getSafeDay(Calendar date){
        // There are two safe stretches. The late one runs from the day after danger ends, which is
        // cycleLength minus 9, to the end of the cycle. The early one runs between the period and
        // the start of danger.
        int day = 1;
        Calendar cycleEnd = (Calendar) periodStart.clone();
        cycleEnd.add(Calendar.DATE, this.cycleLength);

        dangerStart = (Calendar) periodStart.clone();
        dangerStart.add(Calendar.DATE, this.cycleLength - 9);

        // In the late stretch the count is 1 plus the days since that day. With 28 and 5, Jan 20
        // gives 1 and Jan 22 gives 3.
        if(date.compareTo(dangerStart) >= 0 && date.compareTo(cycleEnd) < 0)
            day += (int) ((date.getTimeInMillis() - dangerStart.getTimeInMillis()) / 1000 / 60 / 60 / 24);

        // In the early stretch the count runs backward from the start of danger, which is the safe
        // end. Jan 6 at 09:00 is 3 whole days before Jan 10, and 28 minus 9 minus 10 minus 5 minus
        // 3 gives 1. Jan 9 at 09:00 gives 4.
        if(date.compareTo(dangerStart) < 0) {
            Calendar safeEnd = (Calendar) dangerStart.clone();
            safeEnd.add(Calendar.DATE, -10);
            long l = safeEnd.getTimeInMillis() - date.getTimeInMillis();
            day = this.cycleLength - 9 - 10 - this.periodLength - (int)((l - 1) / 1000 / 60 / 60 / 24);
        }

        return day;
    }


    /*
      * 返回该日是危险期的第几天，默认为第一天
     * */
    public int getDangerDay(Calendar date) {
        // Here ovulationDay holds the first day after the period, and periodEnd holds the
        // ovulation date. Dates before or after the ovulation date are counted from the start of
        // danger.
        int day = 1;
        Calendar ovulationDay = (Calendar) periodStart.clone();
        ovulationDay.add(Calendar.DATE, this.periodLength);
        dangerStart = (Calendar) periodStart.clone();
        dangerStart.add(Calendar.DATE, this.cycleLength - 9);

        Calendar periodEnd = (Calendar) periodStart.clone();
        periodEnd.add(Calendar.DATE, this.cycleLength - 14);

        // The two cases mirror isDangerPeriod. In the short case the count is the day offset minus
        // periodLength, plus 1. With 21 and 5, day 7 at 09:00 gives 3.
        if(this.cycleLength - 9 - this.periodLength < 10){

            if (date.compareTo(ovulationDay) >= 0 && date.compareTo(periodEnd) < 0)
                day += (int) ((date.getTimeInMillis() - periodStart.getTimeInMillis()) / 1000 / 60 / 60 / 24) - this.periodLength;

            if (date.compareTo(periodEnd) > 0 && date.compareTo(dangerStart) < 0)
                day += (int) ((date.getTimeInMillis() - periodStart.getTimeInMillis()) / 1000 / 60 / 60 / 24) - this.periodLength;

        }else{

            // The long-case danger starts 10 days before its end. With 28 and 5, subtracting 19
            // minus 28 from the offset and adding 1 makes Jan 10 at 09:00 day 1 and Jan 19 day 10.
            Calendar dangerPeriodStart = (Calendar) dangerStart.clone();
            dangerPeriodStart.add(Calendar.DATE, -10);

            if(date.compareTo(dangerPeriodStart) >= 0 && date.compareTo(periodEnd) < 0)
                day += (int) ((date.getTimeInMillis() - periodStart.getTimeInMillis()) / 1000 / 60 / 60 / 24) - this.cycleLength + 9 + 10;

            if(date.compareTo(periodEnd) > 0 && date.compareTo(dangerStart) < 0)
                day += (int) ((date.getTimeInMillis() - periodStart.getTimeInMillis()) / 1000 / 60 / 60 / 24) - this.cycleLength + 9 + 10;

        }

        return day;
    }


}
