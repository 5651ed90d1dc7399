/*
 * Starts the load for a swipe refresh on the UI thread, first showing the spinner. A pull from the
 * top loads previousDate with fetchNext false; any other edge loads nextDate with fetchNext true.
 */
package com.sollerix.coco.groupcalendar;

import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutDirection;

import java.text.SimpleDateFormat;

class RefreshLoadRunnable implements Runnable {
    final PullRefreshRunnable task;

    RefreshLoadRunnable(PullRefreshRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.swipeRefresh.setRefreshing(true);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr;
        if (this.task.direction == SwipeRefreshLayoutDirection.TOP) {
            this.task.fragment.fetchNext = false;
            dateStr = format.format(this.task.fragment.previousDate.getTime());
        } else {
            this.task.fragment.fetchNext = true;
            dateStr = format.format(this.task.fragment.nextDate.getTime());
        }
        // The load task gets the group id and the chosen date as yyyy-MM-dd text, in that order.
        this.task.fragment.new CalendarEventLoadTask(this.task.fragment.context, false).execute(new String[]{String.valueOf(this.task.fragment.groupId), dateStr});
    }
}
