package com.sollerix.coco.fragment;

import android.os.Bundle;
import android.os.Message;

/**
 * A list refresh asked for while a load runs: after a short wait it is handed, as message 100
 * with the "isSwitch" flag, to the fragment's ScheduleRefreshHandler, which asks refreshUI again on
 * the main thread, where it runs once the load has finished.
 */
class UiUpdateThread extends Thread {
    final ScheduleListFragment fragment;
    final boolean scrollDown;

    UiUpdateThread(ScheduleListFragment fragment, boolean scrollDown) {
        this.fragment = fragment;
        this.scrollDown = scrollDown;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            return;
        }
        Message message = fragment.updateHandler.obtainMessage(100);
        Bundle data = new Bundle();
        data.putBoolean("isSwitch", scrollDown);
        message.setData(data);
        fragment.updateHandler.sendMessage(message);
    }
}
