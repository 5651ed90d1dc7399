/*
 * Calls AccountUtils.fetchPersonDetail on an AsyncTask background thread so the main thread is not
 * blocked. The result is Void, and nothing further happens when it finishes.
 */
package com.sollerix.coco;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.coco.utils.AccountUtils;

class CacheWarmupTask extends AsyncTask<Void, Void, Void> {

    final MainTab tab;
    final Context context;

    CacheWarmupTask(MainTab tab, Context context) {
        this.tab = tab;
        this.context = context;
    }
    @Override
    protected Void doInBackground(Void... params) {
        AccountUtils.fetchPersonDetail(context);
        return null;
    }
}
