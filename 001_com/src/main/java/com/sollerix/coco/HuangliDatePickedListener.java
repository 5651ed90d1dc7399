package com.sollerix.coco;

import com.sollerix.coco.view.dialog.picker.DatePicker;

/**
 * Takes the date picked in the query dialog, rejecting dates before today.
 */
class HuangliDatePickedListener implements DatePicker.DatePickerListener {
    final HuangliDatePickDialogListener outer;

    HuangliDatePickedListener(HuangliDatePickDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDateConfirmed(DatePicker datePicker) {
        // The calendar type is stored even when the date is rejected.
        outer.query.calendarType = datePicker.getType();
        // The weighted difference is positive only when the picked date is before today; for today
        // 2024-03-15 and a pick of 2024-03-14 it comes to 1.
        int day_select = (outer.query.todayYear - datePicker.getYear()) * 10000 + (outer.query.todayMonth - datePicker.getMonth()) * 100 + (outer.query.todayDay - datePicker.getDay());
        if (day_select > 0) {
            outer.query.warningDialog.show();
        } else {
            // Only dates on or after today are stored and shown.
            outer.query.year = datePicker.getYear();
            outer.query.month = datePicker.getMonth();
            outer.query.day = datePicker.getDay();

            // Slot 1 of dateStrings holds the solar text for the chosen date.
            outer.query.dateStrings[1] = outer.query.getSolarText(outer.query.year, outer.query.month, outer.query.day);
            outer.query.dateText.setText(outer.query.getSolarText(outer.query.year, outer.query.month, outer.query.day) + " " + outer.query.getLunarText(outer.query.year, outer.query.month, outer.query.day));
            outer.query.refreshDisplay();
        }
    }
}
