package com.sollerix.coco;

/**
 * Builds MainTab's views once the delay after the Login start has passed.
 */
class DeferredInitRunnable implements Runnable {
    final MainTab tab;

    DeferredInitRunnable(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        // The activity may have been closed during the delay.
        if (!tab.destroyed) {
            tab.initViews();
        }
    }
}
