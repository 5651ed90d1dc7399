package com.sollerix.coco;

/**
 * A reload asked for while a load runs: after a short wait it is asked for again on the main
 * thread, where refreshData starts it once the running load has finished.
 */
class ScheduleListReloadThread extends Thread {
    final ScheduleList list;
    final boolean forward;

    ScheduleListReloadThread(ScheduleList list, boolean forward) {
        this.list = list;
        this.forward = forward;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            return;
        }
        if (!list.isFinishing()) {
            list.runOnUiThread(() -> list.refreshData(forward));
        }
    }
}
