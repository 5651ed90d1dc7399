/*
 * Snaps the scroll view to its bottom or top through its own fullScroll override, so the upward
 * case also resets the inner list first.
 */
package com.sollerix.coco.nd;

import android.view.View;

class ScrollEdgeRunnable implements Runnable {
    final boolean toBottom;
    final CalendarScrollView owner;

    ScrollEdgeRunnable(CalendarScrollView owner, boolean toBottom) {
        this.owner = owner;
        this.toBottom = toBottom;
    }

    @Override
    public void run() {
        if (toBottom) {
            owner.fullScroll(View.FOCUS_DOWN);
        } else {
            owner.fullScroll(View.FOCUS_UP);
        }
    }
}
