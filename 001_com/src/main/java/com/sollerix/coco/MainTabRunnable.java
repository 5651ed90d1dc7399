package com.sollerix.coco;

class MainTabRunnable implements Runnable {

    final MainTab tab;

    MainTabRunnable(MainTab tab) {
        this.tab = tab;
    }

    /**
     * Runs refreshAfterResume on whatever thread or handler executes this task.
     */
    @Override
    public void run() {
        tab.refreshAfterResume();
    }
}
