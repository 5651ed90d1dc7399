/*
 * Handler that turns message code 100 into a call to the fragment's refreshUI, passing the
 * "isSwitch" boolean from the message data; other codes are ignored.
 */
package com.sollerix.coco.fragment;

import android.os.Handler;
import android.os.Message;

class ScheduleRefreshHandler extends Handler {
    final ScheduleListFragment fragment;

    ScheduleRefreshHandler(ScheduleListFragment scheduleListFragment) {
        fragment = scheduleListFragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 100) {
            boolean isSwitch = message.getData().getBoolean("isSwitch");
            fragment.refreshUI(isSwitch);
        }
    }
}
