/*
 * Background thread that polls every 200 ms until the fragment stops loading, then sends the
 * fragment's handler a message with what 100 and the calendar's time in milliseconds under "time".
 */
package com.sollerix.coco.groupcalendar;

import android.os.Bundle;
import android.os.Message;

import java.util.Calendar;

class TimeSyncThread extends Thread {
    final  Calendar calendar;

    final GroupCalendarTimeFragment fragment;
    TimeSyncThread(GroupCalendarTimeFragment fragment,Calendar calendar){
        super();
        this.fragment=fragment;
        this.calendar=calendar;
    }

    @Override
    public void run() {
        while (fragment.loading) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // An interrupt is only logged; the loop keeps waiting until loading is false.
                e.printStackTrace();
            }
        }
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putLong("time", calendar.getTimeInMillis());
        msg.setData(data);
        msg.what = 100;
        fragment.handler.sendMessage(msg);
    }

}
