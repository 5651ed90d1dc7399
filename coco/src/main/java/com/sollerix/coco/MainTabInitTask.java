/*
 * Runs startup syncing off the UI thread through StartUpManager, optionally forcing a full sync
 * first.
 */
package com.sollerix.coco;

import android.os.AsyncTask;

import com.sollerix.coco.manager.StartUpManager;

class MainTabInitTask extends AsyncTask<Void, Void, Void> {
    final MainTab tab;
    final boolean refresh;

    MainTabInitTask(MainTab tab, boolean refresh) {
        this.tab = tab;
        this.refresh = refresh;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        StartUpManager manager = new StartUpManager(this.tab);
        if (refresh){
            // When refresh is set, the stored timestamp is cleared before syncBootInfo, so the
            // sync does not rely on the earlier timestamp.
            manager.clearTimestamp();
        }
        manager.syncBootInfo();
        return null;
    }
}
