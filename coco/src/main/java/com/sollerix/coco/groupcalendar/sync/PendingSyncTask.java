/*
 * Runs one SubscribeManager.syncCalendars pass on a background thread. onPreExecute clears the
 * queue and sets the static syncing flag, so subscribe and unsubscribe calls made during the run
 * are queued in pendingChanges instead of acting at once. onPostExecute applies that queue. A true
 * entry zeroes the calendar's timestamp and date range, so the next request sends zeros for it; a
 * false entry has the calendar's local data deleted.
 */
package com.sollerix.coco.groupcalendar.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;

import java.util.ArrayList;
import java.util.List;

class PendingSyncTask extends AsyncTask<Void, Void, Void> {
    final SubscribeManager manager;
    final Context context;

    PendingSyncTask(SubscribeManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        manager.syncCalendars(context);
        return null;
    }

    @Override
    protected void onPreExecute() {
        manager.pendingChanges.clear();
        SubscribeManager.syncing = true;
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        boolean needUpdate = false;
        if (manager.pendingChanges.size() > 0) {
            final GroupSyncPrefs prefs = GroupSyncPrefs.getInstance(context);
            final CalendarScheduleStore syncer = new GroupCalendarSyncer(context);
            final List<Long> removeIds = new ArrayList<>();
            for (String calid : manager.pendingChanges.keySet()) {
                if (manager.pendingChanges.get(calid)) {
                    needUpdate = true;
                    prefs.setTimestamp(calid, 0);
                    prefs.setStart(calid, 0);
                    prefs.setEnd(calid, 0);
                } else {
                    removeIds.add(Long.parseLong(calid));
                }
            }
            if (removeIds.size() > 0) {
                syncer.deleteCalendars(removeIds);
            }
        }
        // Cleared before startSync, which returns at once while syncing is true. A follow-up sync
        // runs only if some calendar was re-added.
        SubscribeManager.syncing = false;
        if (needUpdate)
            manager.startSync(context);
    }
}
