package com.sollerix.coco.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.coco.utils.AccountUtils;

/**
 * Reloads the signed-in person's details in the background when a sync is started from
 * MyMoreFragment.
 */
class SyncTask extends AsyncTask<Void, Void, Void> {
    final MyMoreFragment fragment;
    final Context context;

    SyncTask(MyMoreFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.context;
    }

    @Override
    protected Void doInBackground(Void... unused) {
        AccountUtils.fetchPersonDetail(context);
        return null;
    }
}
