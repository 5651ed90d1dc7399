package app.common.utils.storage;

import android.content.Context;

import java.io.File;

/**
 * A named folder in the app's cache: on external storage when it is mounted, else in the
 * internal cache. The folder is created when missing.
 */
public class CacheDirHelper {

    public static File getDir(Context context, String name) {
        File base = null;
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
