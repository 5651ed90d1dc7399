/*
 * Click handler that toggles a DatePicker's yearVisible flag and swaps the leap_flag icon to
 * match. It then reapplies the date that was showing, so the wheels are rebuilt under the new
 * setting.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;
import android.widget.ImageView;

import com.sollerix.coco.R;

class DatePickerLeapToggleListener implements View.OnClickListener {
    final DatePicker picker;

    DatePickerLeapToggleListener(DatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // The date is read before the flag flips, so setDate restores the same calendar date
        // afterwards.
        int year = picker.getCalendarYear();
        int month = picker.getCalendarMonth();
        int day = picker.getCalendarDay();
        picker.yearVisible = !picker.yearVisible;
        // findViewById searches the clicked view and its children, so that view must hold a
        // leap_flag ImageView.
        ImageView imageView = (ImageView) v.findViewById(R.id.leap_flag);
        if (picker.yearVisible) {
            imageView.setImageResource(R.drawable.leap_selected);
        } else {
            imageView.setImageResource(R.drawable.leap_unselected);
        }
        picker.setDate(year, month, day);
    }
}
