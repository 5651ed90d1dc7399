package com.sollerix.coco;

import android.os.AsyncTask;

import com.sollerix.coco.manager.StartUpManager;

/**
 * Runs syncBootInfo off the main thread. There is no onPostExecute, so nothing is reported back to
 * Login.
 */
class StartUpTask extends AsyncTask<Void, Void, Void> {
    final Login login;
    final StartUpManager startUpManager;

    StartUpTask(Login login, StartUpManager startUpManager) {
        this.login = login;
        this.startUpManager = startUpManager;
    }

    @Override
    protected Void doInBackground(Void... params) {
        this.startUpManager.syncBootInfo();
        return null;
    }
}
