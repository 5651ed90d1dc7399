/*
 * Handles calendars from the model's loadCalendars. It reorders them so the ids pinned in TopPrefs
 * come first and marks those items as put-top. It then replaces the presenter's calendar list,
 * redraws and refreshes the state, following the same steps as the callback inside
 * loadCalendarList.
 */
package com.sollerix.coco.mvp.group.mygroup;

import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.preferences.TopPrefs;

import java.util.ArrayList;
import java.util.List;

class PutTopCalendarsCallback implements MyGroupModel.CalendarsCallback {
    final MyGroupPresenter presenter;

    PutTopCalendarsCallback(MyGroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCalendarsLoaded(List<MyGroupCalendarItem> list) {
        List<MyGroupCalendarItem> putTopCalendars = new ArrayList<>(list.size());
        putTopCalendars.addAll(list);
        TopPrefs topPrefs = new TopPrefs(presenter.context);
        List<Long> putTops = topPrefs.getCalendarIdList();
        // Each pinned id moves its match to index 0, so later ids end up ahead of earlier ones.
        // Example: calendars A, B, C with pins B then C give B, A, C, then C, B, A.
        for(long putTopId : putTops){
            for(MyGroupCalendarItem item : list){
                if(putTopId == item.getCalendarID()){
                    item.setPutTop(true);
                    putTopCalendars.remove(item);
                    putTopCalendars.add(0, item);
                }
            }
        }
        presenter.calendars.clear();
        presenter.calendars.addAll(putTopCalendars);
        presenter.view.notifyDataChanged();
        presenter.refreshView();
    }
}
