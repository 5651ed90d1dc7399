/*
 * Re-posts itself to the handler until the list's scroll offset reaches 0, then scrolls the outer
 * view with ScrollView's own fullScroll. If the list never reaches 0 it keeps polling on every
 * pass of the message loop.
 */
package com.sollerix.coco.nd;

import android.os.Handler;

class ScrollToEdgeWaiter implements Runnable {
    final Handler handler;
    final PersonalListView list;
    final CalendarScrollView owner;
    final int direction;
    ScrollToEdgeWaiter(CalendarScrollView owner, PersonalListView list, Handler handler, int direction) {
        this.owner = owner;
        this.list = list;
        this.handler = handler;
        this.direction = direction;
    }

    @Override
    public void run() {
        if (list.getScrollY() > 0) {
            handler.post(this);
        } else {
            owner.superFullScroll(direction);
        }
    }
}
