package com.sollerix.coco;

/**
 * Runs the delayed tab refresh that UpdateCheckTask schedules.
 */
class DelayedMemberCheckRunnable implements Runnable {
    final UpdateCheckTask task;

    DelayedMemberCheckRunnable(UpdateCheckTask membershipCheckTask) {
        this.task = membershipCheckTask;
    }

    @Override
    public void run() {
        this.task.tab.scheduleTabRefresh();
    }
}
