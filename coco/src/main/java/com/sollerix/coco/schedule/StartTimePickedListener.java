/*
 * Applies a start time picked in the start picker to the fragment's schedule, then keeps the end
 * and the repeat settings in line with it. The duration in seconds is worked out again from
 * endCalendar. The end is instead reset one step after the start when there is no duration or the
 * start has passed the end. A repeat stop time earlier than the new start is cleared before the
 * repeat text and the form are refreshed.
 */
package com.sollerix.coco.schedule;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.view.dialog.picker.DateTimePicker;

import java.util.Calendar;
import java.util.TimeZone;

class StartTimePickedListener implements DateTimePicker.OnPickedListener {
    final StartTimeClickListener clickListener;

    StartTimePickedListener(StartTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPicked(DateTimePicker picker) {
        MobclickAgent.onEvent(clickListener.fragment.getActivity(), "600_ScheduleFragment", "开始时间点击");
        clickListener.fragment.startTimeChanged = true;
        clickListener.fragment.modified = true;
        clickListener.fragment.schedule.setStartTime(picker.getSelectedTime().getTime());
        // Each pick replaces the schedule's time zone with the device's default zone id.
        clickListener.fragment.schedule.setTimezone(TimeZone.getDefault().getID());
        if (!clickListener.fragment.noDuration) {
            // A start after the current end drops the duration and moves the end one step past the start
            if (clickListener.fragment.schedule.getStartTime().after(clickListener.fragment.endCalendar.getTime())) {
                clickListener.fragment.schedule.setDuration(0);
                clickListener.fragment.noDuration = true;
                clickListener.fragment.endCalendar.setTimeInMillis(clickListener.fragment.schedule.getStartTime().getTime());
                if (clickListener.fragment.schedule.isAllDayEvent()) {
                    clickListener.fragment.endCalendar.add(Calendar.DAY_OF_MONTH, 1);
                } else {
                    clickListener.fragment.endCalendar.add(Calendar.HOUR_OF_DAY, 1);
                }
            } else {
                // Example: end 12:00:00 and new start 11:15:00 give 2,700,000 ms, stored as 2700
                // s. A start equal to the end is not after it, so the duration becomes 0 while
                // noDuration stays false.
                clickListener.fragment.schedule.setDuration(
                        (int) ((clickListener.fragment.endCalendar.getTimeInMillis() - clickListener.fragment.schedule.getStartTime().getTime()) / 1000));
            }
        } else {
            // With no duration, the end follows the start by one day for all-day events and by one
            // hour otherwise; for example, a 09:00 start gives a 10:00 end.
            clickListener.fragment.endCalendar.setTimeInMillis(clickListener.fragment.schedule.getStartTime().getTime());
            if (clickListener.fragment.schedule.isAllDayEvent()) {
                clickListener.fragment.endCalendar.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                clickListener.fragment.endCalendar.add(Calendar.HOUR_OF_DAY, 1);
            }
        }
        // A null repeat stop time is left alone. Only a stop time strictly before the new start is
        // cleared.
        if (clickListener.fragment.schedule.getRepeatStopTime() != null &&
                clickListener.fragment.schedule.getStartTime().after(clickListener.fragment.schedule.getRepeatStopTime())) {
            clickListener.fragment.schedule.setRepeatStopTime(null);
        }
        clickListener.fragment.updateRepeatDate();
        clickListener.fragment.markModifiedAndRefresh();
    }
}
