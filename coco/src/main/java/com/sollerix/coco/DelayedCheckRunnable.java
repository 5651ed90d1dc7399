package com.sollerix.coco;

/**
 * Loads the group messages a moment after the group tab was opened.
 */
class DelayedCheckRunnable implements Runnable {
    final MainTab tab;

    DelayedCheckRunnable(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        if (!tab.destroyed) {
            tab.loadGroupData();
        }
    }
}
