/*
 * Process-wide cache of the default display's metrics. The first getInstance call reads the
 * display of the activity it is given into static fields, and the static getters read those
 * fields. Before that first call, the getters return 0.
 */
package com.sollerix.coco.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenMetrics {
    private static ScreenMetrics instance = null;
    private static Display display = null;
    private static DisplayMetrics metrics = null;

    private ScreenMetrics(Activity activity) {
        // Runs only once, so later calls keep the metrics of the first activity, even after
        // rotation or a display change.
        display = activity.getWindowManager().getDefaultDisplay();
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
    }

    public static ScreenMetrics getInstance(Activity activity) {
        if (instance == null) {
            synchronized (ScreenMetrics.class) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one instance.
                if (instance == null)
                    instance = new ScreenMetrics(activity);
            }
        }
        return instance;
    }

    public static float getScreenWidth() {
        // Width in pixels as a float, or 0 when getInstance has not been called yet.
        return (metrics != null) ? metrics.widthPixels : 0;
    }

    public static float getScreenDensity() {
        return (metrics != null) ? metrics.density : 0;
    }
}
