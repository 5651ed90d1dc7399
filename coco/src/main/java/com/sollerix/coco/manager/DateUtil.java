/*
 * Small text helpers for clock times, weekday labels and a minute-precision date format.
 */
package com.sollerix.coco.manager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtil {

    /**
     * Cuts a date-time text down to its hour:minute part and pads both parts to two digits.
     * Example: "x 9:5:00" is cut between the first space and the last colon to "9:5", which
     * becomes "09:5" and then "09:05". Inputs of five characters or fewer are only padded.
     */
    public final static String normalizeTime(String time)
    {
        if (time.length()>5)
        {
            time = time.substring(time.indexOf(" ",0)+1,time.lastIndexOf(":"));
        }
        if(time.indexOf(":",0)==1)
            time = "0" + time;
        if(time.length() - time.indexOf(":",0) == 2)
            time = time.substring(0,time.indexOf(":",0)+1) + "0" + time.substring(time.indexOf(":",0)+1);
        return time;
    }

    /**
     * dayOfWeek values 1 to 7 index the table, matching Calendar.DAY_OF_WEEK; 0 gives the bare
     * prefix, and any other value throws.
     */
    public final static String getWeekDayName(int dayOfWeek) {
        return "星期" + new String[]{"", "日", "一", "二", "三", "四", "五", "六"}[dayOfWeek];
    }

    public final static String padTwoDigits(int n) {
        if (n < 10) {
            return "0" + n;
        }
        return n + "";
    }
    /**
     * Reads every second character as a digit from 1 to 7, so "1,3" gives two labels joined by a
     * comma; null gives an empty string.
     */
    public static String parseWeekdays(String str){
        String res="";
        if(str==null)
            return res;
        String weekname[] = new String[]{"", "日", "一", "二", "三", "四", "五", "六"};
        for(int i=0; i<str.length(); i+=2){
            if(i>0)
                res+=',';
            res+=weekname[str.charAt(i)-'0'];
        }
        return res;
    }

    public final static String getWeekName(int dayOfWeek) {
        return "周" + new String[]{"", "日", "一", "二", "三", "四", "五", "六"}[dayOfWeek];
    }

    /**
     * Returns a new instance on every call, so callers never share one SimpleDateFormat.
     */
    public static SimpleDateFormat createDateFormat() {
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mDateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        return mDateFormat;
    }
}
