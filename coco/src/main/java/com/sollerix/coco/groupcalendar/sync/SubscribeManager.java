/*
 * Coordinates group calendar subscriptions and their sync through one lazily created instance.
 * subscribe and unsubscribe update GroupSyncPrefs at once. While the static syncing flag shows a
 * PendingSyncTask is running, the matching local work is queued in pendingChanges for that task to
 * finish; otherwise it happens directly. startSync starts a PendingSyncTask, whose background step
 * is syncCalendars, only when calendars are subscribed and none is running.
 * fetchSubscribedCalendars refreshes the list from the server and then starts a sync.
 */
package com.sollerix.coco.groupcalendar.sync;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscribeManager {
    private static SubscribeManager instance;

    private SubscribeManager() {

    }

    // Changes made while a sync is running, applied once it ends:
    // true to resync the calendar, false to delete it.
    HashMap<String, Boolean> pendingChanges = new HashMap<String, Boolean>();
    // Whether a sync task is running.
    static boolean syncing = false;

    /**
     * Syncs all subscribed calendars.
     *
     * @param context
     */
    final void syncCalendars(Context context) {
        // Builds four index-aligned lists from prefs, as syncSchedules needs, with 0 for any
        // calendar that has no record yet. It then keeps calling syncSchedules with the returned
        // key, e.g. null gives k1, then k1 gives ok, and the loop stops on ok or error.
        GroupCalendarSyncer syncer = new GroupCalendarSyncer(context);
        List<String> calids = syncer.getSubscribedCalendarIds();
        List<String> calendarIds = new ArrayList<String>();
        List<String> startDateList = new ArrayList<String>();
        List<String> endDateList = new ArrayList<String>();
        List<String> timestampList = new ArrayList<String>();
        GroupSyncPrefs prefs = GroupSyncPrefs.getInstance(context);
        for (String calid : calids) {
            calendarIds.add(calid);
            timestampList.add(String.valueOf(prefs.getTimestamp(calid)));
            startDateList.add(String.valueOf(prefs.getStart(calid)));
            endDateList.add(String.valueOf(prefs.getEnd(calid)));
        }
        if (calids.size() > 0) {
            String cacheKey = null;
            while (true) {
                cacheKey = syncer.syncSchedules(
                        cacheKey, calendarIds, startDateList, endDateList, timestampList);
                if (cacheKey.equals("ok") || cacheKey.equals("error")) {
                    break;
                }
            }
        }
    }

    /**
     * Updates the calendar list from the server.
     *
     * @param context
     */
    public void fetchSubscribedCalendars(Context context) {
        SubscribeLoadTask loadTask = new SubscribeLoadTask(this, context, context);
        loadTask.setShowDialog(false).execute(new String[0]);
    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized SubscribeManager getInstance() {
        if (instance == null)
            instance = new SubscribeManager();
        return instance;
    }

    public void startSync(Context context) {

        int subscribedCount = new GroupCalendarSyncer(context).getSubscribedCalendarIds().size();
        if (subscribedCount <= 0)
            return;
        if (syncing) {
            return;
        }

        PendingSyncTask syncTask = new PendingSyncTask(this, context);
        syncTask.execute();
    }

    /**
     * During a sync only a false entry is queued, and PendingSyncTask deletes the local data
     * afterwards. Prefs are cleared either way, and the broadcast lets listeners refresh before
     * any sync.
     */
    public void unsubscribe(Context context, String cid) {

        if (syncing) {
            pendingChanges.put(cid, false);
        } else {
            new GroupCalendarSyncer(context).deleteCalendar(
                    Long.parseLong(cid));
        }
        GroupSyncPrefs prefs = GroupSyncPrefs.getInstance(context);
        prefs.removeCalendar(cid);
        // quick update without syncing.
        Intent intent = new Intent("coco.action.schedule.update");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);

    }

    /**
     * Prefs are written before syncing, so the new calendar is among the subscribed ids. During a
     * running sync, a true entry makes PendingSyncTask zero its record and sync again.
     */
    public void subscribe(Context context, String cid, String name, String color) {
        System.out.println("subCal " + cid);
        if (cid.equals("323752035"))
            Thread.dumpStack();
        GroupSyncPrefs prefs = GroupSyncPrefs.getInstance(context);
        prefs.addCalendarId(cid);
        prefs.setName(cid, name);
        prefs.setColor(cid, color);
        if (syncing) {
            pendingChanges.put(cid, true);
        } else {
            startSync(context);
        }
    }
}
