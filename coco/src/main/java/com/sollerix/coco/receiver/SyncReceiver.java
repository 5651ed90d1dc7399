/*
 * Routes broadcasts to the sync component. The sync, connectivity and network-connected actions
 * reset SyncRequester, but only when the network is up, SyncScheduler reports a sync is due and
 * the account has a user id. The schedule, birthday and note update actions request a sync of that
 * data kind only when the matching store reports unsynced items.
 */
package com.sollerix.coco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.sync.adapter2.SyncRequester;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.birthday.dao.BirthdayDao;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.manager.SyncScheduler;
import com.sollerix.coco.utils.NetworkHelper;

public class SyncReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.sollerix.android.action.sync365") ||
                intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)||
                intent.getAction().equals("coco.action.NETWORK_CONNECTED")) {
            if (NetworkHelper.isNetworkAvailable(context) && SyncScheduler.isSyncDue(context)) {
                if (Account.hasUserId(context)) {
                    SyncRequester syncRequester = new SyncRequester(context);
                    // This path calls reset on SyncRequester instead of a targeted requestSync.
                    syncRequester.reset();
                }
            }
        } else if (intent.getAction().equals("coco.action.schedule.update")) {
            CalendarScheduleStore store = new CalendarScheduleStore(context);
            boolean hasUnsynced = store.hasUnsyncedSchedules();
            if (hasUnsynced) {
                SyncRequester syncRequester = new SyncRequester(context);
                // Only the first flag is set for schedules. The note branch below sets only the
                // second flag, and the birthday branch sets only the third.
                syncRequester.requestSync(true, false, false, false);
            }
        } else if (intent.getAction().equals("coco.action.birthday.update")) {
            BirthdayDao birthdayDao = new BirthdayDao(context);
            boolean hasUnsynced = birthdayDao.hasUnsynced();
            if (hasUnsynced) {
                SyncRequester syncRequester = new SyncRequester(context);
                syncRequester.requestSync(false, false, true, false);
            }
        } else if (intent.getAction().equals("coco.action.note.update")) {
            NoteDao noteDao = new NoteDao(context);
            boolean hasUnsynced = noteDao.hasUnsynced();
            if (hasUnsynced) {
                SyncRequester syncRequester = new SyncRequester(context);
                syncRequester.requestSync(false, true, false, false);
            }
        }
    }
}
