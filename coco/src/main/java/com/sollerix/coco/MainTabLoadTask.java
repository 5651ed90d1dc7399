/*
 * Calls MainTab's messageManager.fetchStatus on a background thread, so the UI thread does not
 * wait for it.
 */
package com.sollerix.coco;

import android.os.AsyncTask;

/**
 * 消息加载任务
 */
class MainTabLoadTask extends AsyncTask<Void, Void, Void> {
    final MainTab tab;

    MainTabLoadTask(MainTab tab){
        this.tab = tab;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        this.tab.messageManager.fetchStatus(tab);
        return null;
    }
}
