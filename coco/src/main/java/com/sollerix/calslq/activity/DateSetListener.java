/*
 * Accepts a date from the wheel picker unless it lies after today. It counts the days from
 * todayCalendar and either shows a toast or stores the date in lastPeriodCalendar and shows it as
 * year, month and day text.
 */
package com.sollerix.calslq.activity;

import android.widget.Toast;

import ui.datepicker.WheelDatePicker;
import com.sollerix.coco.R;
import com.sollerix.coco.nd.DateUtils;

import java.util.Calendar;

class DateSetListener implements WheelDatePicker.PickerListener {
    DateSetListener(SLQSearchActivity container) {
        this.activity = container;
    }

    @Override
    public void onPicked(WheelDatePicker picker) {
        final int year = picker.clampYear();
        final int month = picker.getMonth();
        final int day = picker.getDay();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        final int beforeYesterday = DateUtils.getDaysBetween(activity.todayCalendar,
                calendar);
        // A positive day count rejects the date with the date_set_after_today toast; zero or a
        // negative count stores it.
        if (beforeYesterday > 0) {
            Toast.makeText(activity, R.string.date_set_after_today,
                    Toast.LENGTH_LONG).show();
        } else {
            activity.lastPeriodCalendar.set(year, month, day);
            // Calendar months are zero-based, hence the +1 for display.
            activity.lastPeriodText.setText(year + "年"
                    + (month + 1) + "月" + day + "日");
        }
    }

    final SLQSearchActivity activity;
}
