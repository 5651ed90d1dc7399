/*
 * Dialog button handler on CalendarAbout that starts UpdateService to download a cache file. The
 * file's name and address come from the online config values "cache_name" and "cache_url".
 */
package com.sollerix.coco;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollerix.android.calendar365.service.UpdateService;
import com.sollerix.coco.manager.OnlineConfigPrefs;

class CacheDownloadClickListener implements DialogInterface.OnClickListener {

    final CalendarAbout calendarAbout;

    CacheDownloadClickListener(CalendarAbout calendarAbout) {
        this.calendarAbout = calendarAbout;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String cacheName = OnlineConfigPrefs.getConfig(calendarAbout, "cache_name");
        String cacheUrl = OnlineConfigPrefs.getConfig(calendarAbout, "cache_url");
        Intent intent = new Intent(calendarAbout, UpdateService.class);
        // The configured name serves as both the title and the saved file name. "from" marks this
        // as a cache download, and the download-done system icon is passed along.
        intent.putExtra("title", cacheName);
        intent.putExtra("filename", cacheName);
        intent.putExtra("url", cacheUrl);
        intent.putExtra("icon", android.R.drawable.stat_sys_download_done);
        intent.putExtra("from", "cache");
        calendarAbout.startService(intent);
    }

}
