/*
 * Confirm handler for the picker reopened by ReminderDialogListener. It uses the same acceptance
 * check, midnight deadline, button text, color and defaultFlag as ReminderDateSetListener. On
 * rejection it shows fragment.dialog again without calling showDeadlineDialog.
 */
package com.sollerix.coco.fragment;

import android.graphics.Color;

import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

class ReminderDateSetListenerInner implements DatePicker.DatePickerListener {
    final ReminderDialogListener owner;

    ReminderDateSetListenerInner( ReminderDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateConfirmed(DatePicker view) {
        Calendar now = Calendar.getInstance();
        // A getDaysBetween(now, selected date) result of zero or more accepts the date; a negative
        // one changes nothing in the fragment.
        if (DateUtils.getDaysBetween(now, view.getSelectedDate()) >= 0) {
            now.set(view.getYear(), view.getMonth(),
                    view.getDay(), 0, 0, 0);
            // The deadline keeps the current millisecond, because Calendar.set(y, m, d, h, min, s)
            // leaves MILLISECOND untouched.
            owner.fragment.deadline = now.getTime();
            String weekday = DateUtil.getWeekName(now.get(Calendar.DAY_OF_WEEK));
            owner.fragment.deadlineButton.setText(view.getYear() + "-" +
                    DateUtil.padTwoDigits(view.getMonth() + 1) + "-" +
                    DateUtil.padTwoDigits(view.getDay()) + " " +
                    weekday + "截止 " + DateUtil.padTwoDigits(owner.fragment.deadlineHour) + ":" +
                    DateUtil.padTwoDigits(owner.fragment.deadlineMinute) + "提醒");
            owner.fragment.deadlineButton.setTextColor(Color.parseColor("#1B1D1F"));
            owner.fragment.defaultFlag = false;
        } else {
            owner.fragment.dialog.show();
        }
    }

}
