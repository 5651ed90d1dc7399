package com.sollerix.coco.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Work asked of the next sync run: upload local changes, download the server's, fetch
 * notifications. The flags are set before the sync is started.
 */
public class SyncPreferences {
    private final SharedPreferences prefs;

    public SyncPreferences(Context context) {
        this.prefs = context.getSharedPreferences("sync_pending", Context.MODE_PRIVATE);
    }

    public void setUploadPending(boolean pending) {
        prefs.edit().putBoolean("upload_pending", pending).commit();
    }

    public void setDownloadPending(boolean pending) {
        prefs.edit().putBoolean("download_pending", pending).commit();
    }

    public void setNotifyPending(boolean pending) {
        prefs.edit().putBoolean("notify_pending", pending).commit();
    }
}
