/*
 * Click listener for PrintActivity that opens a picker seeded from the activity's calendar: a day
 * picker for the "week" view mode and a month picker for any other mode. The chosen value comes
 * back through PrintDateConfirmListener or PrintMonthPickerListener, each built with this
 * listener. PrintMonthPickerListener reaches the activity through it.
 */
package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.view.dialog.picker.DatePicker;
import com.sollerix.coco.view.dialog.picker.MonthPicker;

import java.util.Calendar;

class PrintDatePickerListener implements View.OnClickListener {
    final PrintActivity activity;

    PrintDatePickerListener(PrintActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View view) {
        // viewMode must not be null. "week" gets a day-level DatePicker; every other type gets a
        // MonthPicker.
        if (activity.viewMode.equals("week")){
            // Year, month and day are read from activity.calendar. The month is passed as Calendar
            // stores it, counting from zero.
            DatePicker dp = new DatePicker(activity, true, true, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH),
                    activity.calendar.get(Calendar.DAY_OF_MONTH), false, false);
            dp.setOnConfirmListener(new PrintDateConfirmListener(this));
            dp.show();
        } else {
            MonthPicker picker = new MonthPicker(activity, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH),
                    activity.calendar.get(Calendar.DAY_OF_MONTH));
            picker.setListener(new PrintMonthPickerListener(this));
            picker.show();
        }


    }
}
