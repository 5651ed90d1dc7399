package com.sollerix.coco.fragment;

import android.graphics.Color;

import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

/**
 * Version for a picker opened from the reminder dialog. Unlike ReminderDateSetListener, it shows
 * the dialog again for a past date without resetting the picker.
 */
class ReminderDateSetListenerInner implements DatePicker.DatePickerListener {
    final ReminderDialogListener owner;

    ReminderDateSetListenerInner( ReminderDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(DatePicker view) {
        Calendar now = Calendar.getInstance();
        // Only today or later is accepted. The date is stored at midnight, and the shown time
        // comes from reminderHour and reminderMinute.
        if (DateUtils.getDaysBetween(now, view.getSelectedDate()) >= 0) {
            now.set(view.getYear(), view.getMonth(),
                    view.getDay(), 0, 0, 0);
            owner.fragment.reminderDate = now.getTime();
            String weekday = DateUtil.getWeekName(now.get(Calendar.DAY_OF_WEEK));
            owner.fragment.reminderText.setText(view.getYear() + "-" +
                    DateUtil.padTwoDigits(view.getMonth() + 1) + "-" +
                    DateUtil.padTwoDigits(view.getDay()) + " " +
                    weekday + "截止 " + DateUtil.padTwoDigits(owner.fragment.reminderHour) + ":" +
                    DateUtil.padTwoDigits(owner.fragment.reminderMinute) + "提醒");
            owner.fragment.reminderText.setTextColor(Color.parseColor("#1B1D1F"));
            owner.fragment.reminderCleared = false;
        } else {
            owner.fragment.reminderDialog.show();
        }
    }

}
