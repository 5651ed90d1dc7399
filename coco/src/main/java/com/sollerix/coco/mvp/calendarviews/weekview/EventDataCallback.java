/*
 * Receives loaded week data and pushes it into the fragment. The per-key item map feeds the header
 * view, and the event list feeds the week grid.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import com.sollerix.coco.mvp.personal.personalcalendarmonth.MonthDataLoader;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.WeekEventItem;

import java.util.HashMap;
import java.util.List;

class EventDataCallback implements MonthDataLoader.WeekInfoCallback {
    final WeekViewFragment fragment;

    EventDataCallback(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWeekInfoLoaded(HashMap<String, List<WeekEventItem>> events, List<WeekEvent> weekEvents) {
        fragment.cache = events;
        fragment.headerView.setContentInfoMap(fragment.cache);
        // Invalidated after its map is replaced so the header redraws with the new items.
        fragment.headerView.invalidate();
        // Assigned before notifyDatasetChanged, because MonthEventsLoader answers month queries
        // from this same list.
        fragment.events = weekEvents;
        fragment.weekView.notifyDatasetChanged();
    }
}
