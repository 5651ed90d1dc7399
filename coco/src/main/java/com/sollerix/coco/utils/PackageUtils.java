package com.sollerix.coco.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Installed and running apps by package name, and their market page.
 */
public class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        return AppLauncher.isInstalled(context, packageName);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppLauncher.isInstalled(context, packageName);
    }

    /** Whether a process of the package is running. */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName != null && info.processName.startsWith(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the package's page in a market app; nothing happens without one. */
    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
