/*
 * Shows a DatePicker preset to the fragment's selectedDate and sends its confirmation to
 * DatePickedListener, which reaches the fragment back through this listener's field.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.view.View;

import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {
    final WeekViewFragment fragment;

    DatePickerClickListener(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The year, the month and the day of month are read from selectedDate and passed on
        // unchanged; Calendar.MONTH is zero-based.
        DatePicker dialog = new DatePicker(fragment.context,
                true,
                fragment.selectedDate.get(Calendar.YEAR),
                fragment.selectedDate.get(Calendar.MONTH),
                fragment.selectedDate.get(Calendar.DAY_OF_MONTH));
        dialog.setOnConfirmListener(new DatePickedListener(this));
        dialog.show();
    }
}
