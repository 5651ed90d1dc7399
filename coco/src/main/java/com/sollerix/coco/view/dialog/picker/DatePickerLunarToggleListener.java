/*
 * Click handler that switches a DatePicker between lunar and non-lunar mode, updates the
 * lunar_flag icon, and sets the previously shown date again in the new mode.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;
import android.widget.ImageView;

import com.sollerix.coco.R;

class DatePickerLunarToggleListener implements View.OnClickListener {
    final DatePicker picker;

    DatePickerLunarToggleListener(DatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // Year, month and day are captured before lunar flips, then passed back to setDate, so the
        // picker shows the same date rebuilt for the other mode.
        int year = picker.getCalendarYear();
        int month = picker.getCalendarMonth();
        int day = picker.getCalendarDay();
        picker.lunar = !picker.lunar;
        ImageView imageView = (ImageView) v.findViewById(R.id.lunar_flag);
        if (picker.lunar)
            imageView.setImageResource(R.drawable.schedulecategory_selected);
        else
            imageView.setImageResource(R.drawable.schedulecategory_unselected);

        picker.setDate(year, month, day);
    }
}
