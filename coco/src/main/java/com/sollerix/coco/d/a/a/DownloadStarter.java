/*
 * Posted to the main looper by FestivalDatabase.download; it hands the DownloadManager singleton a
 * listener built around itself, so that listener can reach the database and the caller's callback.
 */
package com.sollerix.coco.d.a.a;

import com.sollerix.coco.utils.DownloadManager;

class DownloadStarter implements Runnable {
    final FestivalDatabase festivalDatabase;
    final FestivalDatabase.FestivalCallback callback;

    DownloadStarter(FestivalDatabase festivalDatabase, FestivalDatabase.FestivalCallback callback) {
        this.festivalDatabase = festivalDatabase;
        this.callback = callback;
    }

    @Override
    public void run() {
        DownloadManager.getInstance().addTask(festivalDatabase.context, new FestivalDownloadListener(this));
    }
}
