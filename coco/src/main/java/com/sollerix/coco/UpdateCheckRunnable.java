package com.sollerix.coco;

class UpdateCheckRunnable implements Runnable {

    final MainTab tab;

    UpdateCheckRunnable(MainTab tab) {
        this.tab = tab;
    }

    /**
     * Runs scheduleTabRefresh on whatever thread or handler executes this task.
     */
    @Override
    public void run() {
        tab.scheduleTabRefresh();
    }
}
