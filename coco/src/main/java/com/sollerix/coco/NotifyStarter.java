/*
 * Second stage of the delayed refresh, run 5000 ms after DelayedRefreshRunnable rebinds the
 * account data. It turns on the birth, schedule and note flags in SyncPrefs and resets the sync
 * requester. Only when an account user id is stored does it start NotifyService with the
 * GET_NOTIFY action.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Build;

import app.sync.adapter2.SyncRequester;

import com.sollerix.coco.account.Account;
import com.sollerix.coco.preferences.SyncPrefs;
import com.sollerix.coco.services.NotifyService;

class NotifyStarter implements Runnable {
    final DelayedRefreshRunnable delayed;

    NotifyStarter(DelayedRefreshRunnable delayedRefreshRunnable) {
        this.delayed = delayedRefreshRunnable;
    }

    @Override
    public void run() {
        SyncPrefs settings = new SyncPrefs(this.delayed.activity);
        settings.setBirth(true);
        settings.setSchedule(true);
        settings.setNote(true);
        SyncRequester syncRequester = new SyncRequester(this.delayed.activity);
        syncRequester.reset();
        if (Account.hasUserId(this.delayed.activity)) {
            Intent intent = new Intent(this.delayed.activity, NotifyService.class);
            intent.setAction("coco.action.GET_NOTIFY");
            // From Android O, a service started while the app may be in the background must use
            // startForegroundService; older versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.delayed.activity.startForegroundService(intent);
            } else {
                this.delayed.activity.startService(intent);
            }
        }
    }
}
