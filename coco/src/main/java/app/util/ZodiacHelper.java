/*
 * Maps birthdays to zodiac resources. getZodiacIndex finds which of twelve month/day ranges a
 * solar date falls in, and getZodiacNameRes turns that index into an STR_CONS string id.
 * getZodiacIconRes does the same for the index returned by CalendarEventProvider.zodiacIndex,
 * mapping it to an STR_ANIMAL string id.
 */
package app.util;

import android.content.Context;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.CalendarEventProvider;

import java.util.Calendar;

public class ZodiacHelper {
    /**
     * 根据生日的月、日得到星座序号
     */
    public static int getZodiacIndex(int iMonth, int iDay) { // 按阳历日期
        Calendar gc = Calendar.getInstance();
        int year = gc.get(Calendar.YEAR);
        // Each entry holds a begin {month, day} and an end {month, day}. These values are passed
        // to Calendar.set unchanged, in the current year.
        int ranges[][][] = {{{12, 22}, {1, 19}}, {{1, 20}, {2, 18}},
                {{2, 19}, {3, 20}}, {{3, 21}, {4, 19}}, {{4, 20}, {5, 20}},
                {{5, 21}, {6, 21}}, {{6, 22}, {7, 22}}, {{7, 23}, {8, 22}},
                {{8, 23}, {9, 22}}, {{9, 23}, {10, 23}},
                {{10, 24}, {11, 22}}, {{11, 23}, {12, 21}}};
        Calendar begin = (Calendar) gc.clone();
        Calendar end = (Calendar) gc.clone();
        Calendar date = (Calendar) gc.clone();
        // The input date is placed in the current year at midnight, so only its month and day
        // affect the result.
        date.set(year, iMonth, iDay, 0, 0, 0);

        for (int i = 0; i < ranges.length; i++) {
            int beginMonth = ranges[i][0][0];
            int beginDay = ranges[i][0][1];
            int endMonth = ranges[i][1][0];
            int endDay = ranges[i][1][1];
            begin.set(year, beginMonth, beginDay, 0, 0, 0);
            // The range end is set to 23:59:59, so a date on the last day of a range still matches
            // it.
            end.set(year, endMonth, endDay, 23, 59, 59);
            // Ranges are tested in order, and the first one containing the date wins.
            if (date.compareTo(begin) >= 0 && date.compareTo(end) <= 0) {
                return i;
            }
        }
        // A date that matches no range falls back to index 0, the same result as the first range.
        return 0;
    }

    public static int getZodiacNameRes(int month, int day) {

        int index = getZodiacIndex(month, day);

        switch (index) {
            case 0:
                return R.string.STR_CONS_1;
            case 1:
                return R.string.STR_CONS_2;
            case 2:
                return R.string.STR_CONS_3;
            case 3:
                return R.string.STR_CONS_4;
            case 4:
                return R.string.STR_CONS_5;
            case 5:
                return R.string.STR_CONS_6;
            case 6:
                return R.string.STR_CONS_7;
            case 7:
                return R.string.STR_CONS_8;
            case 8:
                return R.string.STR_CONS_9;
            case 9:
                return R.string.STR_CONS_10;
            case 10:
                return R.string.STR_CONS_11;
            case 11:
                return R.string.STR_CONS_12;

            // getZodiacIndex only returns 0 to 11, so STR_CONS_13 is never reached from it.
            default:
                return R.string.STR_CONS_13;
        }
    }

    public static int getZodiacIconRes(Context context, int year, int month, int day) {
        switch (getZodiacIndexFor(context, year, month, day)) {
            case 0:
                return R.string.STR_ANIMAL_1;
            case 1:
                return R.string.STR_ANIMAL_2;
            case 2:
                return R.string.STR_ANIMAL_3;
            case 3:
                return R.string.STR_ANIMAL_4;
            case 4:
                return R.string.STR_ANIMAL_5;
            case 5:
                return R.string.STR_ANIMAL_6;
            case 6:
                return R.string.STR_ANIMAL_7;
            case 7:
                return R.string.STR_ANIMAL_8;
            case 8:
                return R.string.STR_ANIMAL_9;
            case 9:
                return R.string.STR_ANIMAL_10;
            case 10:
                return R.string.STR_ANIMAL_11;
            case 11:
                return R.string.STR_ANIMAL_12;
            // Any index from the provider outside 0 to 11 maps to STR_ANIMAL_13.
            default:
                return R.string.STR_ANIMAL_13;
        }
    }

    static public int getZodiacIndexFor(Context context, int year, int month, int day) {
        // A new provider is created on every call.
        CalendarEventProvider provider = new CalendarEventProvider(context);
        return provider.zodiacIndex(year, month, day);
    }
}
