/*
 * Click handler bound to one fixed date at construction. A click sets the month picker to that
 * date and closes it, without calling the picker's listener.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;

class MonthPickerSelectListener implements View.OnClickListener {
    final MonthPicker picker;
    final int year;
    final int month;
    final int day;

    MonthPickerSelectListener(MonthPicker picker,
                                      int year, int month, int day) {
        this.picker = picker;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        picker.setDate(year, month, day);
        picker.dismiss();
    }
}
