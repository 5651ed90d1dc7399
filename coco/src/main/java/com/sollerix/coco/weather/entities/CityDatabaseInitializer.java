package com.sollerix.coco.weather.entities;

import android.content.Context;

import com.sollerix.coco.utils.ObjectFileStore;

import java.io.File;
import java.io.IOException;

public class CityDatabaseInitializer {
    private static volatile Thread downloadThread;
    /**
     * Copies the bundled database only when none exists, and then starts a background refresh.
     */
    public static void ensureCityDatabase(Context context) {
        File dest = context.getApplicationContext().getDatabasePath("weathercity");
        File city = new File(dest.getPath());
        // If weathercity does not exist
        if (!city.exists()) {
            String path = dest.getParent() + "/";
            String fileName = "weathercity";
            ObjectFileStore.copyDatabase(context, path, fileName);
            downloadCityDatabase(context);
        }
    }

    public static void downloadCityDatabase(Context context) {
        File dest = context.getApplicationContext().getDatabasePath("weathercity_tmp");
        File tmp = new File(dest.getPath());
        // An existing temp file counts as a download in progress only while this process's
        // download thread is alive; a temp file left behind by a failed run is replaced.
        if (!tmp.exists() || downloadThread == null || !downloadThread.isAlive()) {
            try {
                tmp.delete();
                tmp.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            downloadThread = new Thread(new CityDatabaseDownloader(context, dest, tmp));
            downloadThread.start();
        }
    }
}
