/*
 * Switches a QuickDatePicker back to editing its start time: the start views turn blue and the end
 * views grey, and the start calendar is copied into the picker's shared date fields before setDate
 * redraws it. The analytics event, split by all-day, fires only on a switch away from end editing.
 */
package com.sollerix.coco.view.dialog.picker;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

class StartTimeClickListener implements View.OnClickListener {
    final QuickDatePicker picker;
    final TextView startView;
    final TextView endView;

    StartTimeClickListener(QuickDatePicker picker, TextView startView, TextView endView) {
        this.picker = picker;
        this.startView = startView;
        this.endView = endView;
    }

    @Override
    public void onClick(View v) {
        if (!picker.editingStart) {
            if (picker.isAllDay) {
                MobclickAgent.onEvent(picker.getContext(), "630_QuickDatePicker", "开始时间点击-全天");
            }
            else {
                MobclickAgent.onEvent(picker.getContext(), "630_QuickDatePicker", "开始时间点击-非全天");
            }
        }
        picker.editingStart = true;
        startView.setTextColor(Color.parseColor("#35adec"));
        picker.startTimeText.setTextColor(Color.parseColor("#35adec"));
        endView.setTextColor(Color.parseColor("#888e92"));
        picker.endTimeText.setTextColor(Color.parseColor("#888e92"));
        // Overwrites whatever EndTimeClickListener loaded, so setDate and CancelClickListener act
        // on the start time.
        picker.year = picker.startCalendar.get(Calendar.YEAR);
        picker.month = picker.startCalendar.get(Calendar.MONTH);
        picker.day = picker.startCalendar.get(Calendar.DATE);
        picker.hour = picker.startCalendar.get(Calendar.HOUR_OF_DAY);
        picker.minute = picker.startCalendar.get(Calendar.MINUTE);
        picker.startTimeText.setText(picker.dateFormat.format(picker.startCalendar.getTime()));
        picker.setDate(picker.year, picker.month, picker.day, picker.hour, picker.minute);
    }
}
