/*
 * Handler that acts only on messages with what == 100. It passes the bundle's isSwitch boolean,
 * which defaults to false when missing, to scheduleList.refreshData.
 */
package com.sollerix.coco;

import android.os.Handler;
import android.os.Message;

class ScheduleSwitchHandler extends Handler {
    final ScheduleList scheduleList;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it.
     */
    ScheduleSwitchHandler(ScheduleList scheduleList) {
        this.scheduleList = scheduleList;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 100) {
            boolean isSwitch = message.getData().getBoolean("isSwitch");
            this.scheduleList.refreshData(isSwitch);
        }
    }
}
