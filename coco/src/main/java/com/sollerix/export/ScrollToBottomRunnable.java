/*
 * Scrolls the email activity's scroll view fully to the bottom, reaching the activity through the
 * SizeChangeListener that owns it.
 */
package com.sollerix.export;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {

    final SizeChangeListener owner;

    ScrollToBottomRunnable(SizeChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

}
