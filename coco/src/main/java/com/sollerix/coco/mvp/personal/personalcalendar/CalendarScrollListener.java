package com.sollerix.coco.mvp.personal.personalcalendar;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.sollerix.coco.nd.CalendarScrollView;
import com.sollerix.coco.stat.EventLogger;

/**
 * Ties the calendar's scroll position to the header, the title fade and week mode; maxScroll is
 * the offset at which the fade and slide finish.
 */
class CalendarScrollListener implements CalendarScrollView.ScrollChangeListener {
    final PersonalCalendarFragment fragment;
    final int maxScroll;
    final RelativeLayout.LayoutParams headerParams;

    CalendarScrollListener(PersonalCalendarFragment fragment, int maxScroll, RelativeLayout.LayoutParams headerParams) {
        this.fragment = fragment;
        this.maxScroll = maxScroll;
        this.headerParams = headerParams;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Logs once per scroll callback while at or past the end of the scroll range, so repeated
        // callbacks there log repeatedly.
        if (t >= fragment.infoListView.getScrollRange()) {
            EventLogger.logEvent(fragment.context, 20023, "");
        }
        // At the very top the calendar returns to month mode and the title becomes fully
        // transparent; the header margin is restored to its initial value.
        if (t == 0) {
            fragment.calendarView.setCatch(false);
            fragment.titleView.setTextColor(Color.argb(0, 0xff, 0xff, 0xff));
            headerParams.topMargin = fragment.headerTopMargin;
            fragment.titleView.setLayoutParams(headerParams);
        } else {
            // Fade the title in and slide the header up in proportion to the scroll offset
            double rate = Math.min(1.0, t * 1.0 / maxScroll);
            // Alpha grows linearly, e.g. t = 50 with maxScroll = 200 gives rate 0.25 and alpha 63.
            fragment.titleView.setTextColor(Color.argb((int) (255 * rate), 0xff, 0xff, 0xff));
            fragment.calendarView.setCatch(true);
            // With headerHeight 400 and rate 0.25 the top margin becomes 300, so the header rises
            // as rate grows.
            headerParams.topMargin = fragment.headerTopMargin - (int)(fragment.headerTopMargin * rate);
            fragment.titleView.setLayoutParams(headerParams);
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

    }

    @Override
    public void onWeekModeChanged(boolean weekMode) {
        // The top bar is shown only in week mode and hidden otherwise, keeping its layout space.
        if (weekMode) {
            fragment.scheduleView.setVisibility(View.VISIBLE);
        } else {
            fragment.scheduleView.setVisibility(View.INVISIBLE);
        }
    }
}
