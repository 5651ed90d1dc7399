/*
 * Produces hour-axis labels as the two-digit 24-hour hour in the default locale. For example, 9
 * becomes "09" and 17 becomes "17".
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class HourLabelFormatter implements HourLabelProvider{
    final WeekView weekView;

    HourLabelFormatter(WeekView weekView) {
        this.weekView = weekView;
    }

    @Override
    public String format(int hour) {
        // Only the hour and minute of the current time are set, and the HH pattern ignores the
        // date part.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);

        try {
            String hourLabel = "HH";

            SimpleDateFormat sdf = new SimpleDateFormat(hourLabel, Locale.getDefault());
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
