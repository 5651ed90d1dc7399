/*
 * Reloads MainTab's group data and then reposts itself on MainTab's handler, so the reload repeats
 * at the message manager's interval.
 */
package com.sollerix.coco;

class MainTabRefreshRunnable implements Runnable {
    final MainTab context;

    MainTabRefreshRunnable(MainTab context) {
        this.context = context;
    }

    @Override
    public void run() {
        this.context.loadGroupData();
        if (this.context.messageManager.getStatusInterval() != 0) {
            // The interval is in seconds. For example, 30 gives a 30000 ms delay. An interval of 0
            // stops the repeating.
            this.context.handler.postDelayed(this, this.context.messageManager.getStatusInterval() * 1000);
        }
    }
}
