package com.sollerix.coco.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen sizes, the calendar grid's measures derived from them, and the build's channel.
 * The month grid has 6 lines of square cells, one seventh of the screen width each; a week view
 * is one such line.
 */
public class ScreenUtils {
    private static final int TITLE_BAR_DP = 48;
    private static final int HEADER_DP = 24;

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static float getScreenDensity(Context context) {
        return getDensity(context);
    }

    public static float getScale(Context context) {
        return getDensity(context);
    }

    /** Factor from dp to px. */
    public static float getScaleFactor(Context context) {
        return getDensity(context);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getTitleBarHeight(Context context) {
        return Math.round(TITLE_BAR_DP * getDensity(context));
    }

    /** Height of the weekday header above the grid. */
    public static int getHeaderHeight(Context context) {
        return Math.round(HEADER_DP * getDensity(context));
    }

    public static int getMonthLineHeight(Context context) {
        return getScreenWidth(context) / 7;
    }

    public static int getCellHeight(Context context) {
        return getMonthLineHeight(context);
    }

    public static int getMonthHeight(Context context) {
        return getMonthLineHeight(context) * 6;
    }

    public static int getMonthViewHeight(Context context) {
        return getMonthHeight(context);
    }

    public static int getContentHeight(Context context) {
        return getMonthHeight(context);
    }

    public static int getWeekViewHeight(Context context) {
        return getMonthLineHeight(context);
    }

    public static int getCollapsedHeight(Context context) {
        return getWeekViewHeight(context);
    }

    /** Captures the display metrics for ScreenMetrics. */
    public static void init(Activity activity) {
        ScreenMetrics.getInstance(activity);
    }

    public static void setup(Activity activity) {
        init(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            return isActivityAlive((Activity) context);
        }
        return true;
    }

    public static String getDeviceBrand(Context context) {
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
    }

    private static Object metaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            return data == null ? null : data.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The build's distribution channel (manifest meta-data UMENG_CHANNEL), "" when none. */
    public static String getChannel(Context context) {
        Object value = metaData(context, "UMENG_CHANNEL");
        return value == null ? "" : value.toString();
    }

    /** The key under which the almanac review state is kept: the channel (see LatestConfigTask). */
    public static String getCityKey(Context context) {
        return getChannel(context);
    }

    public static String getScreenKey(Context context) {
        return getChannel(context);
    }

    /** "test" for internal builds: the channel they are built under. */
    public static String getEnvironment(Context context) {
        return getChannel(context);
    }

    /** Whether the build shows its special launch icon (manifest meta-data SPECIAL_ICON). */
    public static boolean isSpecialIconEnabled(Context context) {
        Object value = metaData(context, "SPECIAL_ICON");
        return value != null && Boolean.parseBoolean(value.toString());
    }
}
