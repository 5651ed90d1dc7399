/*
 * Runs the service's syncTask on an AsyncTask worker thread and calls stopSelf on the main thread
 * once it returns, so the foreground notification stays until the pass ends.
 */
package com.sollerix.coco.services;

import android.os.AsyncTask;
import android.util.Log;

class NotifyTask extends AsyncTask<Void, Void, Void> {

    final NotifyService service;

    NotifyTask(NotifyService service) {
        this.service = service;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Log.i("---1---", "NotifyService - onStartCommand() - doInBackground(Void... params)");
        service.syncTask.run();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        Log.i("---1---", "NotifyService - onStartCommand() - onPostExecute(Void aVoid)");
        service.stopSelf();
        super.onPostExecute(aVoid);
    }
}
