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

/**
 * On the sync-end broadcast, submits invitations for schedules that have finished syncing.
 */
public class SelectParticipatorReceive extends BroadcastReceiver {
    /**
     * Static, so entries live as long as the process and are shared by every receiver instance.
     */
    private static List<PendingEntry> pendingEntries = new ArrayList<>();
    public static void addPending(PendingEntry entry) {
        pendingEntries.add(entry);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.coco.sync.end".equals(intent.getAction())) {
            CalendarScheduleStore store = new CalendarScheduleStore(context);
            Iterator<PendingEntry> iterator = pendingEntries.iterator();
            while (iterator.hasNext()) {
                PendingEntry entry = iterator.next();
                Schedule schedule = store.getScheduleByUuid(entry.getScheduleId());
                if (null == schedule || !TextUtils.isEmpty(schedule.getSyncState())) {
                    //  数据库中没有或者还没同步
                    continue;
                }
                // The access type is forced to 94 before inviting, and written back only when it
                // differs.
                if (schedule.getAccessType() != 94) {
                    schedule.setAccessType(94);
                    store.updateScheduleAccessType(schedule);
                }
                submitEntry(context, entry);
                // Removed only after submitting. Skipped entries stay queued and are retried on
                // the next sync-end broadcast.
                iterator.remove();
            }
        }
    }

    private void submitEntry(Context context, PendingEntry entry) {
        InviteParticipantsTask task = new InviteParticipantsTask(this, context, entry, context);
        task.execute2();
    }

    public static class PendingEntry {
        String name;
        String scheduleId;
        String uuid;

        public PendingEntry(String name, String scheduleId, String uuid) {
            this.name = name;
            this.scheduleId = scheduleId;
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public String getUuid() {
            return uuid;
        }

        public String getScheduleId() {
            return scheduleId;
        }
    }
}
