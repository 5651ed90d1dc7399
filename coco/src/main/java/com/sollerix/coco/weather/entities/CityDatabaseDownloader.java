/*
 * Downloads the weather city database into a temp file next to the app's databases. If the
 * download reports success, it deletes the current "weathercity" database and renames the temp
 * file into its place. It then records the current app version code as the city database version.
 * Any exception is only printed.
 */
package com.sollerix.coco.weather.entities;

import android.content.Context;

import com.sollerix.coco.utils.FileDownloader;
import com.sollerix.coco.utils.ObjectFileStore;
import com.sollerix.coco.weather.WeatherCityManager;

import java.io.File;

class CityDatabaseDownloader implements Runnable {
    final Context context;
    final File tmpPath;
    final File tmpFile;

    CityDatabaseDownloader(Context context, File tmpPath, File tmpFile) {
        this.context = context;
        this.tmpPath = tmpPath;
        this.tmpFile = tmpFile;
    }

    @Override
    public void run() {
        try {
            String url = "https://d2.calendar.example/coco/weather/weathercity";
            // The download is written as "weathercity_tmp" in tmpPath's parent directory, and
            // nothing is replaced unless downloadFile returns true.
            if(FileDownloader.downloadFile(context, url, tmpPath.getParent() + "/", "weathercity_tmp")) {
                File dest = context.getApplicationContext().getDatabasePath("weathercity");
                File old = new File(dest.getPath());
                // The old database is removed first so that the temp file can take its name.
                if(old.exists()) {
                    ObjectFileStore.delete(old);
                }
                tmpFile.renameTo(old);
                // The version is stored only on the success path, after the rename.
                WeatherCityManager.saveCityDbVersion(context, WeatherCityManager.appVersionCode);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
