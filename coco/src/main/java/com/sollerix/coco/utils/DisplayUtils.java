package com.sollerix.coco.utils;

import android.content.Context;

/**
 * Screen measures under the name that part of the code uses; ScreenUtils does the work.
 * init captures the context so that the argument-less forms can answer.
 */
public class DisplayUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth(appContext);
    }

    /** Screen width in dp. */
    public static float getDensityWidth() {
        return getScreenWidth() / ScreenUtils.getDensity(appContext);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static float getDensity(Context context) {
        return ScreenUtils.getDensity(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static int getWeekBarHeight(Context context) {
        return ScreenUtils.getHeaderHeight(context);
    }

    public static int getCellWidth(Context context) {
        return ScreenUtils.getScreenWidth(context) / 7;
    }

    public static String getChannel(Context context) {
        return ScreenUtils.getChannel(context);
    }
}
