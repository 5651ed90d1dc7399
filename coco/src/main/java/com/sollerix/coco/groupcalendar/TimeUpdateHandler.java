/*
 * Reloads the fragment's schedules for a given moment. A message with what 100 carries epoch
 * milliseconds under "time", which become a Calendar passed to loadSchedules with false. Other
 * messages are ignored.
 */
package com.sollerix.coco.groupcalendar;

import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

// 收到时间消息后按该时间重新加载日程
class TimeUpdateHandler extends Handler {

    final GroupCalendarTimeFragment fragment;

    TimeUpdateHandler(GroupCalendarTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 100) {
            Calendar calendar = Calendar.getInstance();
            // A message without "time" reads 0, the epoch.
            long time = message.getData().getLong("time");
            calendar.setTimeInMillis(time);
            this.fragment.loadSchedules(false, calendar);
        }

    }
}
