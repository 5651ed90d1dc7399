/*
 * Relays a finished month load to the presenter's view, tagging both maps with the page position
 * fixed at construction.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import com.sollerix.coco.InfoList.InfoItem;

import java.util.HashMap;
import java.util.List;

 class LoadCallbackForwarder implements
        MonthDataLoader.MonthInfoCallback {
    final int position;
    final MonthCalendarPresenter host;

    LoadCallbackForwarder(MonthCalendarPresenter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onMonthInfoLoaded(HashMap<String, List<WeekEventItem>> scheduleMap,
                                  HashMap<String, List<InfoItem>> infoListMap) {
        // Both maps are passed under the same position, the content map first.
        host.view.updateWeekInfo(position, scheduleMap);
        host.view.updateWeekView(position, infoListMap);
    }
}
