/*
 * Applies a date confirmed in the deadline picker opened by ReminderDateClickListener. An accepted
 * date becomes the fragment's deadline at midnight, and the button shows it with the weekday and
 * deadlineHour:deadlineMinute. A rejected date goes to the fragment's deadline dialog.
 */
package com.sollerix.coco.fragment;

import android.graphics.Color;

import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

class ReminderDateSetListener implements DatePicker.DatePickerListener {
    final Calendar calendar;
    final ReminderDateClickListener owner;

    ReminderDateSetListener(ReminderDateClickListener owner, Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public void onDateConfirmed(DatePicker view) {
        Calendar now = Calendar.getInstance();
        // Accepted when getDaysBetween(now, selected date) is zero or more; a negative result
        // leaves deadline unchanged.
        if (DateUtils.getDaysBetween(now, view.getSelectedDate()) >= 0) {
            // Calendar.set(y, m, d, h, min, s) does not clear MILLISECOND, so the stored deadline
            // keeps the current millisecond.
            now.set(view.getYear(), view.getMonth(),
                    view.getDay(), 0, 0, 0);
            owner.fragment.deadline = now.getTime();
            String weekday = DateUtil.getWeekName(now.get(Calendar.DAY_OF_WEEK));
            // The picker was built from Calendar.MONTH, which is zero-based, hence the +1 in the
            // text.
            owner.fragment.deadlineButton.setText(view.getYear() + "-" +
                    DateUtil.padTwoDigits(view.getMonth() + 1) + "-" +
                    DateUtil.padTwoDigits(view.getDay()) + " " +
                    weekday + "截止 " + DateUtil.padTwoDigits(owner.fragment.deadlineHour) + ":" +
                    DateUtil.padTwoDigits(owner.fragment.deadlineMinute) + "提醒");
            owner.fragment.deadlineButton.setTextColor(Color.parseColor("#1B1D1F"));
            owner.fragment.defaultFlag = false;
        } else {
            // The picker's initial calendar, not the rejected date, is passed to
            // showDeadlineDialog before the fragment's dialog is shown.
            owner.fragment.showDeadlineDialog(calendar);
            owner.fragment.dialog.show();
        }
    }

}
