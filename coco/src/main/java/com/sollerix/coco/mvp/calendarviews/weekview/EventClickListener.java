/*
 * Handles taps on timed events in the week grid by passing them to ScheduleOpener with the
 * fragment's context.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.graphics.RectF;

import com.sollerix.coco.schedule.ScheduleOpener;

class EventClickListener implements WeekView.EventClickCallback {
    final WeekViewFragment fragment;

    EventClickListener(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEventClick(WeekEvent event, RectF eventRect) {
        // Events without an attached Schedule are opened by event id, uuid and calendar id, along
        // with their display and start times in milliseconds. Events that carry a Schedule are
        // handed to the calendar app instead.
        if (event.getSchedule() == null) {
            ScheduleOpener.openSchedule(fragment.context,
                    event.getEventId(),
                    event.getScheduleUuid(),
                    event.getCalendarId(),
                    event.getDisplayDate().getTimeInMillis(),
                    event.getStartTime().getTimeInMillis());
        } else {
            ScheduleOpener.openInCalendarApp(fragment.context, event.getSchedule());
        }
    }
}
