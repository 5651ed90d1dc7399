/*
 * Loads calendar data for a DateRange and reports it as a CalendarDataHolder through
 * LoadCallback.onLoaded.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

interface DataLoader {

    interface LoadCallback {
        void onLoaded(CalendarDataHolder dataHolder);
    }

    void load(DateRange dateRange, LoadCallback LoadCallback);
}
