/*
 * Opens the deadline DatePicker for a NoteEditFragment after logging an event and hiding the
 * keyboard over contentEdit. Its clear and set listeners write the result back into the fragment's
 * deadline, deadlineButton and defaultFlag. The click also marks the fragment edited and calls
 * enableEditing, whether or not a date is later confirmed.
 */
package com.sollerix.coco.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

class ReminderDateClickListener implements View.OnClickListener {
    final NoteEditFragment fragment;

    ReminderDateClickListener(NoteEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "600_NoteEditFragment", "设置截止时间");
        fragment.hideKeyboard(fragment.contentEdit);
        Calendar calendar = Calendar.getInstance();
        // Start date precedence: a non-zero deadline, else the starttime extra, else now;
        // Long.MIN_VALUE marks a missing extra.
        long startTime = fragment.getActivity().getIntent().getLongExtra("starttime", Long.MIN_VALUE);
        if (startTime != Long.MIN_VALUE) {
            calendar.setTimeInMillis(startTime);
        }
        if (fragment.deadline != null && fragment.deadline.getTime() != 0L) {
            calendar.setTime(fragment.deadline);
        }
        DatePicker datePicker = new DatePicker(fragment.getActivity(), true, true,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), false, true);
        datePicker.setOnDateClearListener(new ReminderDateClearListener( this));
        // The set listener keeps this initial calendar so a rejected date can be handed on to
        // showDeadlineDialog.
        datePicker.setDatePickerListener(new ReminderDateSetListener( this, calendar));
        datePicker.show();
        fragment.edited = true;
        fragment.enableEditing();
    }

}
