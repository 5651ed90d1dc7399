/*
 * Keeps the fragment's selected date in step with the week view's first visible day, then
 * refreshes the month title and the ad views.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import com.sollerix.coco.nd.DateUtils;

import java.util.Calendar;

class DateRangeListener implements WeekView.DateRangeChangeListener {
    final WeekViewFragment fragment;

    DateRangeListener(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateRangeChanged(Calendar startDate, Calendar endDate) {
        // Checked before selectedDate is replaced; otherwise both sides would always be in the
        // same month. Events reload only when scrolling crosses into another month.
        boolean changed = !DateUtils.isSameMonth(fragment.selectedDate, startDate);
        fragment.selectedDate = (Calendar) startDate.clone();
        if (changed) {
            fragment.loadEvents();
        }
        fragment.titleText.setText(fragment.monthFormat.format(fragment.selectedDate.getTime()));
        fragment.refreshAdViews();
    }
}
