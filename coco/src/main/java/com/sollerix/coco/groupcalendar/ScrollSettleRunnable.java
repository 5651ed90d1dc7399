/*
 * Waits for a GroupCalendarListView to return to the top, then calls fullScrollInternal on a
 * GroupView with the stored retryCount.
 */
package com.sollerix.coco.groupcalendar;

import android.os.Handler;

class ScrollSettleRunnable implements Runnable {
    final GroupView view;
    final GroupCalendarListView scrollContainer;
    final Handler handler;
    final int retryCount;

    ScrollSettleRunnable(GroupView view, GroupCalendarListView scrollContainer,
                         Handler handler, int retryCount) {
        this.view = view;
        this.scrollContainer = scrollContainer;
        this.handler = handler;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        if (this.scrollContainer.getScrollY() > 0) {
            // Reposts itself on each pass and stops only once the container reports a scrollY of 0
            // or less.
            this.handler.post(this);
        } else {
            this.view.fullScrollInternal(this.retryCount);
        }
    }
}
