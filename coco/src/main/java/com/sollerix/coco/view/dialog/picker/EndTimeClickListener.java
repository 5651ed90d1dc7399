/*
 * Switches a QuickDatePicker to editing its end time: highlights the end views, loads the end
 * calendar into the picker's shared date fields and redraws through setDate. An analytics event,
 * split by all-day, is sent only when the picker was editing the start.
 */
package com.sollerix.coco.view.dialog.picker;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

class EndTimeClickListener implements View.OnClickListener {
    final QuickDatePicker picker;
    final TextView startView;
    final TextView endView;

    EndTimeClickListener(QuickDatePicker picker, TextView startView, TextView endView) {
        this.picker = picker;
        this.startView = startView;
        this.endView = endView;
    }

    @Override
    public void onClick(View v) {
        if (picker.editingStart) {
            if (picker.isAllDay) {
                MobclickAgent.onEvent(picker.getContext(), "630_QuickDatePicker", "结束时间点击-全天");
            }
            else {
                MobclickAgent.onEvent(picker.getContext(), "630_QuickDatePicker", "结束时间点击-非全天");
            }
        }
        picker.editingStart = false;
        startView.setTextColor(Color.parseColor("#888e92"));
        picker.startTimeText.setTextColor(Color.parseColor("#888e92"));
        endView.setTextColor(Color.parseColor("#35adec"));
        picker.endTimeText.setTextColor(Color.parseColor("#35adec"));
        picker.unsetFlag = false;
        // A reminderOffset of 0 is treated as an end not yet chosen: it becomes -1 so this runs
        // once, and the end starts from the start time plus one day when all-day or one hour
        // otherwise, e.g. 10:00 gives 11:00.
        if (picker.reminderOffset == 0) {
            picker.reminderOffset = -1;
            picker.endCalendar.setTimeInMillis(picker.startCalendar.getTime().getTime());
            if (picker.isAllDay) {
                picker.endCalendar.add(Calendar.DATE, 1);
            }
            else {
                picker.endCalendar.add(Calendar.HOUR_OF_DAY, 1);
            }
        }
        else {
            picker.endTimeText.setText(picker.dateFormat.format(picker.endCalendar.getTime()));
        }
        picker.endTimeText.setText(picker.dateFormat.format(picker.endCalendar.getTime()));
        // The shared fields now hold the end time, so setDate and CancelClickListener work on it.
        picker.year = picker.endCalendar.get(Calendar.YEAR);
        picker.month = picker.endCalendar.get(Calendar.MONTH);
        picker.day = picker.endCalendar.get(Calendar.DATE);
        picker.hour = picker.endCalendar.get(Calendar.HOUR_OF_DAY);
        picker.minute = picker.endCalendar.get(Calendar.MINUTE);
        picker.setDate(picker.year, picker.month, picker.day, picker.hour, picker.minute);
    }
}
