/*
 * Declares loading of calendar data for a start–end range, with results delivered to a callback
 * instead of returned. loadMonthInfo yields two String-keyed maps, one of event items and one of
 * info lists; loadWeekInfo yields the event-item map plus a list of WeekEvent.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.mvp.calendarviews.weekview.WeekEvent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public interface MonthDataLoader {

    interface MonthInfoCallback {
        void onMonthInfoLoaded(HashMap<String, List<WeekEventItem>> contentInfoMap,
                               HashMap<String, List<InfoItem>> infoListMap);
    }

    interface WeekInfoCallback {
        void onWeekInfoLoaded(HashMap<String, List<WeekEventItem>> contentInfoMap,
                              List<WeekEvent> weekEvents);
    }

    void loadMonthInfo(Calendar start, Calendar end, MonthInfoCallback callback);

    void loadWeekInfo(Calendar start, Calendar end, WeekInfoCallback callback);

}
