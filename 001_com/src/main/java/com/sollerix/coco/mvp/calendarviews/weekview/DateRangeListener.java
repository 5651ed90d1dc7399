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
        // Compares against the old start before overwriting it; reloads only when the month
        // changes, not on every page within a month.
        boolean changed = !DateUtils.isSameMonth(fragment.startDate, startDate);
        // Cloned so later changes inside the week view do not alter the fragment's date.
        fragment.startDate = (Calendar) startDate.clone();
        if (changed) {
            fragment.reloadData();
        }
        fragment.dateLabel.setText(fragment.dateFormat.format(fragment.startDate.getTime()));
        fragment.updateDateViews();
    }
}
