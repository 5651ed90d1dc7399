package com.sollerix.coco;

import android.content.Intent;
import android.os.Build;

import app.sync.adapter2.SyncRequester;

import com.sollerix.coco.account.Account;
import com.sollerix.coco.preferences.SyncPrefs;
import com.sollerix.coco.services.NotifyService;

/**
 * Runs after a third-party account login. It enables birthday, schedule and note sync, resets
 * local data, and starts NotifyService when a user id exists.
 */
class DelayedBindRefreshRunnable implements Runnable {
    final ThirdAccountActivity activity;

    DelayedBindRefreshRunnable(ThirdAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SyncPrefs syncPrefs = new SyncPrefs(activity);
        syncPrefs.setBirth(true);
        syncPrefs.setSchedule(true);
        syncPrefs.setNote(true);
        SyncRequester syncRequester = new SyncRequester(activity);
        syncRequester.reset();
        // NotifyService is not started without a user id.
        if (Account.hasUserId(activity)) {
            Intent intent = new Intent(activity, NotifyService.class);
            intent.setAction("coco.action.GET_NOTIFY");
            // From API 26, an app in the background cannot use startService. The started service
            // must call startForeground soon after startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(intent);
            } else {
                activity.startService(intent);
            }
        }
    }
}
