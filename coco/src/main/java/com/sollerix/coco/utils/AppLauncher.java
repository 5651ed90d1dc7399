package com.sollerix.coco.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.huawei.hms.hmsscankit.ScanUtil;

/**
 * Other apps (and this one) by package name: whether installed, and starting them; and the QR code scan.
 */
public class AppLauncher {

    public static boolean isInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the package's launcher activity; false when it has none. */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Starts a QR code scan; MainTab takes its result under request code 31265. */
    public static void startQrScan(Activity activity) {
        if (activity == null) {
            return;
        }
        ScanUtil.startScan(activity, 31265);
    }
}
