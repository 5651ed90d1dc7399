/*
 * Clear handler for the picker reopened by ReminderDialogListener. It resets the fragment's
 * deadline button, defaultFlag and deadline (epoch zero), as ReminderDateClearListener does.
 */
package com.sollerix.coco.fragment;

import android.graphics.Color;

import com.sollerix.coco.R;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;
import java.util.Date;

class ReminderDateClearListenerInner implements DatePicker.OnDateClearListener {
    final ReminderDialogListener owner;

    ReminderDateClearListenerInner( ReminderDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(DatePicker view) {
        // Unlike ReminderDateClearListener, the reset happens only when getDaysBetween(now,
        // selected date) is zero or more; otherwise the clear leaves deadline and button as they
        // were.
        if (DateUtils.getDaysBetween(Calendar.getInstance(), view.getSelectedDate()) >= 0) {
            owner.fragment.deadlineButton.setText(R.string.schedule_reminder);
            owner.fragment.deadlineButton.setTextColor(Color.parseColor("#FF888E92"));
            owner.fragment.defaultFlag = true;
            owner.fragment.deadline = new Date(0L);
        }
    }

}
