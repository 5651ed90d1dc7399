/*
 * Clear handler for the picker opened by ReminderDateClickListener: resets the fragment's deadline
 * button text and color, sets defaultFlag and stores an epoch-zero deadline.
 */
package com.sollerix.coco.fragment;

import android.graphics.Color;

import com.sollerix.coco.R;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Date;

class ReminderDateClearListener implements DatePicker.OnDateClearListener {
    final ReminderDateClickListener owner;

    ReminderDateClearListener(ReminderDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(DatePicker view) {
        owner.fragment.deadlineButton.setText(R.string.schedule_reminder);
        owner.fragment.deadlineButton.setTextColor(Color.parseColor("#FF888E92"));
        owner.fragment.defaultFlag = true;
        // A zero time marks "no deadline": ReminderDateClickListener treats it like null when
        // choosing the picker's start date.
        owner.fragment.deadline = new Date(0L);
    }

}
