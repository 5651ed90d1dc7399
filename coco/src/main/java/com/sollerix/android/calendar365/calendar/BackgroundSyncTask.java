/*
 * Runs StartUpManager's clearTimestamp and then syncBootInfo off the main thread with the importer's context;
 * the task produces no result.
 */
package com.sollerix.android.calendar365.calendar;

import android.os.AsyncTask;

import com.sollerix.coco.manager.StartUpManager;

class BackgroundSyncTask extends AsyncTask<Void, Void, Void> {

    final ScheduleImporter owner;

    BackgroundSyncTask(ScheduleImporter importer) {
        owner = importer;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        StartUpManager startUpManager = new StartUpManager(owner.context);
        startUpManager.clearTimestamp();
        startUpManager.syncBootInfo();
        return null;
    }
}
