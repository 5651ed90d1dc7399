package com.sollerix.coco;

/**
 * Runs the delayed tab refresh that MembershipCheckTask schedules.
 */
class DelayedMemberCheckRunnable implements Runnable {
    final MembershipCheckTask task;

    DelayedMemberCheckRunnable(MembershipCheckTask membershipCheckTask) {
        this.task = membershipCheckTask;
    }

    @Override
    public void run() {
        this.task.tab.refreshAfterResume();
    }
}
