/** Stand-in for Umeng update: an app-update service that is not rebuilt: a check answers "no update" (status 1) to the listener, posted to the main thread; nothing is downloaded. */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class UmengUpdateAgent {
    public static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;
    private static boolean autoPopup = true;
    private static boolean onlyWifi = true;

    public static void setUpdateAutoPopup(boolean value) {
        autoPopup = value;
    }

    public static void setUpdateOnlyWifi(boolean value) {
        onlyWifi = value;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (updateListener != null) {
                    updateListener.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            }
        });
    }

    /** The already downloaded APK of the update, or null. */
    public static File downloadedFile(Context context, UpdateResponse response) {
        if (response == null || response.new_md5 == null) {
            return null;
        }
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                response.new_md5 + ".apk");
        return file.exists() ? file : null;
    }
}
