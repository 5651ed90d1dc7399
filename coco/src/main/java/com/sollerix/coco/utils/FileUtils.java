package com.sollerix.coco.utils;

import android.os.Environment;

import java.io.File;

/**
 * File deletion (ObjectFileStore does it), and the app's picture cache folder, coco/cache under
 * external storage.
 */
public class FileUtils {
    /** Makes sure coco/cache under external storage is a folder. */
    public static void ensureCacheDir() {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/coco/cache/");
        if (dir.exists() && !dir.isDirectory()) {
            ObjectFileStore.deleteFile(dir);
        }
        dir.mkdirs();
    }

    public static void delete(File file) {
        ObjectFileStore.deleteFile(file);
    }

    public static void deleteFile(File file) {
        ObjectFileStore.deleteFile(file);
    }
}
