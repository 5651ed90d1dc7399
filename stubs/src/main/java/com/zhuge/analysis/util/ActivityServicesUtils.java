/** Stand-in for Zhuge analytics SDK: which app is in the foreground. */
package com.zhuge.analysis.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ActivityServicesUtils {
    private final Context context;

    public ActivityServicesUtils(Context context) {
        this.context = context;
    }

    /** The package of the foreground process, or null when unknown. */
    public String getForegroundPackage() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return p.processName;
            }
        }
        return null;
    }
}
