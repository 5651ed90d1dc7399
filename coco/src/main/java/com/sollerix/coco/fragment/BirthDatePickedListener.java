/*
 * Writes a date confirmed in the birthday picker into the owning fragment's event. The date is
 * converted when needed and then checked by BirthdayValidator. Only a valid date is stored, after
 * which the fragment expands its detail and is told its content changed.
 */
package com.sollerix.coco.fragment;

import birthday.alarm.BirthdayValidator;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

class BirthDatePickedListener implements DatePicker.DatePickerListener {

    final BirthEditFragment fragment;

    BirthDatePickedListener(BirthEditFragment fragment) {

        super();
        this.fragment = fragment;
    }

    @Override
    public void onDateConfirmed(DatePicker picker) {

        MobclickAgent.onEvent(this.fragment.getActivity(), "5'9_BirthEditFragment", "\u65e5\u671fpicker\u9009\u4e2d\u65e5\u671f");
        int year = picker.getYear();
        int month = picker.getMonth();
        int day = picker.getDay();
        int zero = 0;
        // In lunar mode the picked date is converted to its lunar equivalent. The picker's
        // isLunar() is true when its wheels hold the solar date (see DatePicker).
        if (!(picker.isLunar() == true)) {

            Calendar calendar = Calendar.getInstance();
            // The time is fixed at 09:00:00 and the millisecond field is cleared on the next line,
            // so the conversion depends only on the picked year, month and day.
            calendar.set(year, month, day, 9, zero, zero);
            calendar.set(14, zero);
            LunarDate lunarDate = new LunarDate(calendar);
            year = lunarDate.getYear();
            month = lunarDate.getMonth();
            day = lunarDate.getDay();
        }

        if (BirthdayValidator.validateDate(this.fragment.getActivity(), year, month, day, picker.isLunar() == false, picker.isIgnoreYear()) == false) {

            return;
        }

        // The year is zeroed only after validation, which still sees the real year; for example, a
        // picked 1990 with ignore-year on is stored as 0.
        if (picker.isIgnoreYear() == true) {

            year = zero;
        }

        // The date goes into the event's existing fields: year in alert minutes, month in
        // attendance, day in flags, and the ignore-year flag as priority 1 or 0.
        this.fragment.event.setAlertMinutes(year);
        this.fragment.event.setAttendance(month);
        this.fragment.event.setFlags(day);
        int ignoreYear = picker.isIgnoreYear() ? 1 : 0;

        this.fragment.event.setPriority(ignoreYear);
        // The letter is the opposite of the picker's isLunar() result: true gives 'S' and false
        // gives 'L'.
        char calendarType;
        if (picker.isLunar()) {
            calendarType = 'S';
        } else {
            calendarType = 'L';
        }

        this.fragment.event.setStatus(String.valueOf(calendarType));
        this.fragment.expandDetail();
        this.fragment.onContentChanged();
    }

}
