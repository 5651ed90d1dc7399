/*
 * Applies a pick from the end-time picker to the schedule fragment. A locked picker means no
 * duration, so the end is stored as picked with duration 0. Otherwise the pick is accepted only if
 * it falls in a later whole second than the start. The duration is then the gap in seconds; an
 * earlier or equal end shows a warning and leaves endCalendar and the duration as they were.
 */
package com.sollerix.coco.schedule;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.dialog.picker.DateTimePicker;

class EndTimePickedListener implements DateTimePicker.OnPickedListener {
    final DateTimeClickListener clickListener;

    EndTimePickedListener(DateTimeClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onPicked(DateTimePicker picker) {
        MobclickAgent.onEvent(clickListener.fragment.getActivity(), "600_ScheduleFragment", "结束时间点击");
        clickListener.fragment.modified = true;
        // noDuration follows the lock state on every pick, and StartTimePickedListener reads it
        // later to decide how to move the end.
        clickListener.fragment.noDuration = picker.isLocked();
        if (picker.isLocked()) {
            clickListener.fragment.endCalendar.setTimeInMillis(picker.getSelectedTime().getTimeInMillis());
            clickListener.fragment.schedule.setDuration(0);
            clickListener.fragment.markModifiedAndRefresh();
            clickListener.fragment.refreshEndTimeText();
        } else {
            long millis = picker.getSelectedTime().getTimeInMillis();
            // The end must lie after the start, compared in whole seconds
            if (clickListener.fragment.schedule.getStartTime().getTime() / 1000 < millis / 1000) {
                // Example: start 10:00:00.000 and end 11:30:00.000 give 5,400,000 ms, so the
                // duration is 5400 s. The division drops any sub-second part.
                long sec = millis - clickListener.fragment.schedule.getStartTime().getTime();
                int secint = (int) (sec / 1000);
                clickListener.fragment.schedule.setDuration(secint);
                clickListener.fragment.endCalendar.setTimeInMillis(picker.getSelectedTime().getTimeInMillis());
                clickListener.fragment.markModifiedAndRefresh();
            } else {
                CustomDialog.Builder builder = new CustomDialog.Builder(clickListener.fragment.getActivity());
                builder.setTitle("结束时间有问题哦");
                builder.setMessage("结束时间不能早于或等于开始时间");
                builder.setPositiveButton("我知道了", null);
                builder.create().show();
                // Only the display is refreshed here; modified was already set to true above, even
                // though the pick was rejected.
                clickListener.fragment.updateDateFormat();
                clickListener.fragment.refreshEndTimeText();
            }
        }
    }
}
