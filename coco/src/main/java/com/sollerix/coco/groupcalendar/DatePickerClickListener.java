/*
 * Opens a date picker on the fragment's selected date after logging an analytics event that
 * depends on the group state. DatePickedListener then moves the month or week view to the picked
 * date.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {
    final GroupCalendarViewFragment fragment;

    DatePickerClickListener(GroupCalendarViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No event is logged while groupInfo is still null, but the picker still opens.
        if (this.fragment.groupInfo != null) {
            // Role -1 is logged only when the join method (the "enroll" answer, kept as location)
            // is "none"; other role -1 states log nothing. The location must not be null here.
            if (this.fragment.groupInfo.getCount() == -1) {
                if (this.fragment.groupInfo.getLocation().equals("none")) {
                    MobclickAgent.onEvent(this.fragment.context, "600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC", "时间picker");
                }
            } else if (this.fragment.groupInfo.getCount() == 2 || this.fragment.groupInfo.getCount() == 3) {
                MobclickAgent.onEvent(this.fragment.context, "600_GroupCalendarViewActivity_JOIN_Q_G", "时间picker");
            } else {
                MobclickAgent.onEvent(this.fragment.context, "600_GroupCalendarViewActivity_JOIN_P", "时间picker");
            }
        }
        // Calendar.MONTH is zero-based and is passed as stored, so January reaches the picker as
        // 0.
        DatePicker datePicker = new DatePicker(this.fragment.context, true,
                this.fragment.selectedDate.get(Calendar.YEAR),
                this.fragment.selectedDate.get(Calendar.MONTH),
                this.fragment.selectedDate.get(Calendar.DATE));
        datePicker.setListener(new DatePickedListener(this));
        datePicker.show();
    }
}
