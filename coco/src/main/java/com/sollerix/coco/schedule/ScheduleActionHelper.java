package com.sollerix.coco.schedule;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.Schedule;

/**
 * Holds the callback through which an action on a schedule reports back.
 */
class ScheduleActionHelper {

    interface Callback {
        void onCalendarSchedule(CalendarData calendarData, Schedule event, String host, String uuid, String originCid);

        void onError();

        void onNotice(String cid);

        void onSuccess(String response);

        void openUrl(String url);
    }
}
