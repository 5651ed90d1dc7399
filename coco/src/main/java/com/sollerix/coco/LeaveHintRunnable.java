package com.sollerix.coco;

/**
 * Sets the pending flag when the app isn't in the foreground.
 */
class LeaveHintRunnable implements Runnable {
    final MainTab tab;

    LeaveHintRunnable(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        // When the app is in the foreground the flag is left as it is.
        if (!tab.isAppInForeground()) {
            tab.notifyPending = true;
        }
    }
}
