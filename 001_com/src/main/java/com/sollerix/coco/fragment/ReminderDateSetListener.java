package com.sollerix.coco.fragment;

import android.graphics.Color;

import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

/**
 * Applies a date chosen in the date picker as the note's reminder date. The time of day is kept
 * separately.
 */
class ReminderDateSetListener implements DatePicker.DatePickerListener {
    final Calendar calendar;
    final ReminderDateClickListener owner;

    ReminderDateSetListener(ReminderDateClickListener owner, Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public void onDateSelected(DatePicker view) {
        Calendar now = Calendar.getInstance();
        // A date before today is rejected. The picker is reset to the starting date and the
        // reminder dialog is shown again.
        if (DateUtils.getDaysBetween(now, view.getSelectedDate()) >= 0) {
            // The time of day is set to midnight. The shown hour and minute come from reminderHour
            // and reminderMinute.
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
            owner.fragment.resetPicker(calendar);
            owner.fragment.reminderDialog.show();
        }
    }

}
