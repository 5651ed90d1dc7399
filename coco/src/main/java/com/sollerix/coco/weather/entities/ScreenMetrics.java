/*
 * Static cache of the display density and pixel width and height, filled from an Activity's
 * default display.
 */
package com.sollerix.coco.weather.entities;

import android.app.Activity;
import android.util.DisplayMetrics;

/** 屏幕尺寸信息缓存。 */
public class ScreenMetrics {
    /** 像素密度 */
    public static float density;
    /** 屏幕宽度 */
    public static int screenWidth;
    /** 屏幕高度 */
    public static int screenHeight;

    public static void loadScreenMetrics(Activity activity) {
        // The display is read again only while any of the three values is still 0. Once all are
        // set, later calls keep the first values.
        if (density == 0 || screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            density = metrics.density;
            screenHeight = metrics.heightPixels;
            screenWidth = metrics.widthPixels;
        }
    }
}
