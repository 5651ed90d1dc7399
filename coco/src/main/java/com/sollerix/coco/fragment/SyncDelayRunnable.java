package com.sollerix.coco.fragment;

import app.sync.adapter.SyncHandler;
import com.sollerix.coco.preferences.SyncPrefs;

/**
 * Runs 30 s after a sync was started from MyMoreFragment: unless the sync still runs, it stops the
 * icon's spin, records the sync time and shows it.
 */
class SyncDelayRunnable implements Runnable {
    final MyMoreFragment fragment;

    SyncDelayRunnable(MyMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!SyncHandler.getInstance().isSyncing()) {
            if (fragment.syncIcon != null) {
                fragment.syncIcon.setAnimation(null);
            }
            new SyncPrefs(fragment.context).updateSyncTime();
            fragment.showLastSyncTime();
        }
    }
}
