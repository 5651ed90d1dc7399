package com.sollerix.coco;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.sollerix.coco.utils.ServerAddress;
import java.io.IOException;
import java.io.InputStream;

import java.util.List;

/**
 * The application object: start time, screen size, the privacy acceptance, and the schedules and
 * share bitmap that screens hand to each other through it.
 */
public class CocoApp extends Application {
    public static long startTime;
    public static long lastActivityTime;
    public static int screenWidth;
    public static int screenHeight;
    public static int width;
    public static int height;

    /** Set once a protection lock (gesture or fingerprint) has been passed in this process. */
    private static boolean verified;
    private static boolean mainTabRunning;

    private List schedules;
    private Bitmap shareBitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        startTime = System.currentTimeMillis();
        lastActivityTime = startTime;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = width = dm.widthPixels;
        screenHeight = height = dm.heightPixels;
        if (isPrivacyAccepted()) {
            AdHelper.initAdSdk(this);
        }
        new PreloadTask(this, this).execute();
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static void initImageLoader(final Context context) {
        // Pictures are kept on disk too: the splash and flash screens look for them in the disk cache.
        // They come from the hosts the code names, or from the server-address setting's server.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                        .cacheInMemory(true).cacheOnDisk(true).build())
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromNetwork(String uri, Object extra) throws IOException {
                        return super.getStreamFromNetwork(ServerAddress.rewrite(context, uri), extra);
                    }
                })
                .build());
    }

    public static void setVerified(boolean value) {
        verified = value;
    }

    public static void setDebugMode(boolean value) {
        setVerified(value);
    }

    public static boolean isEnabled() {
        return verified;
    }

    public static void setMainTabRunning(boolean running) {
        mainTabRunning = running;
    }

    private SharedPreferences privacyPrefs() {
        return getSharedPreferences("privacy", Context.MODE_PRIVATE);
    }

    public boolean isPrivacyAccepted() {
        return privacyPrefs().getBoolean("accepted", false);
    }

    public boolean isUserAgreed() {
        return isPrivacyAccepted();
    }

    public void acceptUserAgreement() {
        privacyPrefs().edit().putBoolean("accepted", true).commit();
        AdHelper.initAdSdk(this);
    }

    public List getSchedules() {
        return schedules;
    }

    public void setSchedules(List schedules) {
        this.schedules = schedules;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap bitmap) {
        this.shareBitmap = bitmap;
    }
}
