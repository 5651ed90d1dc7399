/*
 * Click handler bound to one fixed date and mode: on click it applies them to the DatePicker and
 * closes it.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;

class DatePickerSetDateListener implements View.OnClickListener {
    final DatePicker picker;
    final boolean lunar;
    final int year, month, day;

    DatePickerSetDateListener(DatePicker picker, boolean lunar, int year, int month, int day) {
        this.picker = picker;
        this.lunar = lunar;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        // The mode is set before setDate, so the date values are applied in the mode captured at
        // construction.
        picker.lunar = lunar;
        picker.setDate(year, month, day);
        picker.dismiss();
    }
}
