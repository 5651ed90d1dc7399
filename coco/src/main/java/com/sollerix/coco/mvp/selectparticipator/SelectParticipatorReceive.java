/*
 * Holds invitation requests until a sync broadcast arrives, then sends each one whose schedule is
 * now stored locally and has an empty sync state. submit appends to a static list shared by every
 * receiver instance. On the "com.coco.sync.end" action, onReceive walks that list, sets each ready
 * schedule's access type to 94 if needed, starts an InviteParticipantsTask and drops the request.
 */
package com.sollerix.coco.mvp.selectparticipator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectParticipatorReceive extends BroadcastReceiver {
    /**
     * Static so queued requests persist across the receiver instances that Android creates per
     * broadcast.
     */
    private static List<Request> pendingEntries = new ArrayList<>();
    public static void submit(Request entry) {
        pendingEntries.add(entry);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.coco.sync.end".equals(intent.getAction())) {
            CalendarScheduleStore store = new CalendarScheduleStore(context);
            Iterator<Request> iterator = pendingEntries.iterator();
            while (iterator.hasNext()) {
                Request entry = iterator.next();
                Schedule schedule = store.getScheduleByUuid(entry.getUuid());
                // Skipped requests stay queued and are checked again on the next sync broadcast.
                if (null == schedule || !TextUtils.isEmpty(schedule.getSyncState())) {
                    //  数据库中没有或者还没同步
                    continue;
                }
                // The store is written only when the access type actually differs from 94.
                if (schedule.getAccessType() != 94) {
                    schedule.setAccessType(94);
                    store.updateScheduleAccessType(schedule);
                }
                submitEntry(context, entry);
                // Removal goes through the iterator, because removing from the list directly
                // during this loop throws ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    private void submitEntry(Context context, Request entry) {
        InviteParticipantsTask task = new InviteParticipantsTask(this, context, entry, context);
        task.execute();
    }

    /**
     * Values for one invitation: calendar id, schedule uuid and invited user ids, all fixed at
     * construction.
     */
    public static class Request {
        String calendarId;
        String uuid;
        String inviteUserIds;

        public Request(String calendarId, String uuid, String inviteUserIds) {
            this.calendarId = calendarId;
            this.uuid = uuid;
            this.inviteUserIds = inviteUserIds;
        }

        public String getCalendarId() {
            return calendarId;
        }

        public String getInviteUserIds() {
            return inviteUserIds;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
