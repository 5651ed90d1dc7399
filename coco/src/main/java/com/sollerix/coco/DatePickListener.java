/*
 * Applies a date confirmed in the picker to a HuangliJiRiQuery. It stores the lunar flag and start
 * date, sets the end date 30 days later, and updates the title strings and both date labels with
 * date and weekday.
 */
package com.sollerix.coco;

import android.widget.TextView;

import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

class DatePickListener implements DatePicker.DatePickerListener {
    final HuangliJiRiQuery query;

    public void onDateConfirmed(DatePicker datePicker) {
        query.lunarMode = datePicker.isLunar();
        query.startYear = datePicker.getCalendarYear();
        query.startMonth = datePicker.getCalendarMonth();
        query.startDay = datePicker.getCalendarDay();
        Calendar calEnd = Calendar.getInstance();
        // The fields go straight to Calendar.set, so the month is read as zero-based. add rolls
        // over months and years: day 15 of a 31-day month plus 30 gives day 14 of the next month.
        calEnd.set(query.startYear, query.startMonth, query.startDay);
        calEnd.add(Calendar.DAY_OF_MONTH, 30);
        query.endYear = calEnd.get(Calendar.YEAR);
        query.endMonth = calEnd.get(Calendar.MONTH);
        query.endDay = calEnd.get(Calendar.DAY_OF_MONTH);
        query.titles[0] = query.formatDate(query.startYear, query.startMonth, query.startDay);
        query.titles[1] = query.formatDate(query.endYear, query.endMonth, query.endDay);
        query.startDateText.setText((new StringBuilder()).append(query.formatDate(query.startYear, query.startMonth, query.startDay)).append(" ").append(query.formatWeekDay(
            query.startYear, query.startMonth, query.startDay)).toString());
        query.endDateText.setText((new StringBuilder()).append(query.formatDate(query.endYear, query.endMonth, query.endDay)).append(" ").append(query.formatWeekDay(
            query.endYear, query.endMonth, query.endDay)).toString());
        // Runs last, after every start field, end field and label has been updated.
        query.loadResults();
    }

    DatePickListener(HuangliJiRiQuery huangliJiRiQuery) {
        query = huangliJiRiQuery;
    }
}
