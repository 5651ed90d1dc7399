/*
 * Handles the festival download started by DownloadStarter, which saves it as festival.db.zip in
 * the database directory. On success it clears the update flag in FestivalPrefs, marks the
 * database stale so the next query unpacks and reopens it, broadcasts the festival change action
 * and reports true. On error it reports false. A null callback is skipped in both cases.
 */
package com.sollerix.coco.d.a.a;

import android.content.Intent;

import com.sollerix.coco.preferences.FestivalPrefs;
import com.sollerix.coco.utils.DownloadListener;

class FestivalDownloadListener implements DownloadListener {
    final DownloadStarter owner;

    FestivalDownloadListener(DownloadStarter owner) {
        this.owner = owner;
    }

    @Override
    public String getUrl() {
        return "https://downloads.example/dl/festival.db.zip";
    }

    @Override
    public String getName() {
        return "festival.db.zip";
    }

    @Override
    public String getPath() {
        return owner.festivalDatabase.dir;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onComplete(String fileName) {
        new FestivalPrefs(owner.festivalDatabase.context).setNeedUpdate(false);
        owner.festivalDatabase.stale = true;
        owner.festivalDatabase.context.sendBroadcast(new Intent("coco_action_festival_change"));

        {
            if(owner.callback != null) {
                owner.callback.onResult(true);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        {
            if(owner.callback != null) {
                owner.callback.onResult(false);
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
