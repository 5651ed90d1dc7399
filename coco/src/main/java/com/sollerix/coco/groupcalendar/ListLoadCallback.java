/*
 * Receives the result of one schedule load and writes it into the owning GroupCalendarListView's
 * list, adapter and footer.
 */
package com.sollerix.coco.groupcalendar;

import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.groupcalendar.loader.CalendarDataLoader;
import com.sollerix.coco.nd.DateUtils;

import java.util.Calendar;
import java.util.List;

class ListLoadCallback implements CalendarDataLoader.DataLoadCallback {
    final GroupCalendarListView owner;

    ListLoadCallback(GroupCalendarListView owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, List<InfoItem> dataList, Calendar localTime) {
        // Drops results for any day other than the list's current time, so a late reply that
        // arrives after setTime cannot overwrite the newer day.
        if (!DateUtils.isSameDay(localTime, owner.time)) {
            return;
        }
        // Code 0 is success: an empty result shows the empty footer and a non-empty one shows
        // hasData. Any other code shows empty with the network error flag.
        if (code == 0) {
            owner.list.clear();
            owner.list.addAll(dataList);
            owner.adapter.notifyDataSetChanged();
            if (dataList.size() == 0) {
                owner.updateFooter(true, false, false);
            } else {
                owner.updateFooter(false, false, true);
            }
        } else {
            owner.updateFooter(true, true, false);
        }
        // Loading is cleared on both success and error, but not for stale results, which return
        // earlier.
        owner.setLoading(false);
    }
}
