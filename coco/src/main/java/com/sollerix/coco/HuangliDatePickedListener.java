/*
 * Applies a confirmed date from the DatePicker to the query screen. A date before today reopens
 * the query's picker dialog; any other date becomes the new start date, fills title slot 0 and the
 * start-date text, and reloads the results.
 */
package com.sollerix.coco;

import java.util.Calendar;
import com.sollerix.coco.view.dialog.picker.DatePicker;

class HuangliDatePickedListener implements DatePicker.DatePickerListener {
    final HuangliDatePickDialogListener outer;

    HuangliDatePickedListener(HuangliDatePickDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDateConfirmed(DatePicker datePicker) {
        // Lunar mode is stored before the date check, so it sticks even when the picked date is
        // rejected.
        outer.query.lunarMode = datePicker.isLunar();
        Calendar today = Calendar.getInstance();
        // Weighted differences fold the date comparison into one number. A pick in the same year,
        // one month earlier and ten days later than today, gives 0 + 100 - 10 = 90, which is
        // positive, so it counts as past; picking today gives 0.
        int day_select = (today.get(Calendar.YEAR) - datePicker.getCalendarYear()) * 10000 + (today.get(Calendar.MONTH) - datePicker.getCalendarMonth()) * 100 + (today.get(Calendar.DAY_OF_MONTH) - datePicker.getCalendarDay());
        if (day_select > 0) {
            outer.query.pickerDialog.show();
        } else {
            outer.query.startYear = datePicker.getCalendarYear();
            outer.query.startMonth = datePicker.getCalendarMonth();
            outer.query.startDay = datePicker.getCalendarDay();

            // Slot 0 of titles holds the date text for the chosen start date.
            outer.query.titles[0] = outer.query.formatDate(outer.query.startYear, outer.query.startMonth, outer.query.startDay);
            outer.query.startDateText.setText(outer.query.formatDate(outer.query.startYear, outer.query.startMonth, outer.query.startDay) + " " + outer.query.formatWeekDay(outer.query.startYear, outer.query.startMonth, outer.query.startDay));
            // loadResults runs after the start fields are written, so it sees the new date.
            outer.query.loadResults();
        }
    }
}
