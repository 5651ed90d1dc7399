/*
 * Runnable that scrolls a GroupView when it runs; the two flags together choose between
 * smoothScrollTo the view's frameHeight and fullScroll down or up.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class ScrollToEdgeRunnable implements Runnable {
    final GroupView view;
    final boolean toTop;
    final boolean smooth;

    ScrollToEdgeRunnable(GroupView view, boolean toTop, boolean smooth) {
        this.view = view;
        this.toTop = toTop;
        this.smooth = smooth;
    }

    @Override
    public void run() {
        // toTop with smooth, and not toTop without smooth, both smooth-scroll to y = frameHeight.
        // The other two combinations use fullScroll, FOCUS_DOWN and FOCUS_UP respectively.
        if (this.toTop) {
            if (this.smooth) {
                this.view.smoothScrollTo(0, this.view.frameHeight);
            } else {
                this.view.fullScroll(View.FOCUS_DOWN);
            }
        } else if (this.smooth) {
            this.view.fullScroll(View.FOCUS_UP);
        } else {
            this.view.smoothScrollTo(0, this.view.frameHeight);
        }
    }
}
