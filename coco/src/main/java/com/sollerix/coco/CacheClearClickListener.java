package com.sollerix.coco;

import android.view.View;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * Empties the two cache folders whose size the about screen shows, then shows the size again.
 */
class CacheClearClickListener implements View.OnClickListener {
    final CalendarAbout activity;

    CacheClearClickListener(CalendarAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        clear(StorageUtils.getOwnCacheDirectory(activity, "coco_cache"));
        clear(StorageUtils.getOwnCacheDirectory(activity, "coco_schedule"));
        activity.cacheSizeText.setText(activity.cacheSizeMb() + "MB");
    }

    /**
     * Deletes what the folder holds; the folder itself stays.
     */
    private static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clear(file);
            }
            file.delete();
        }
    }
}
