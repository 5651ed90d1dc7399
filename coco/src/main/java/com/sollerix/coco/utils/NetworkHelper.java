package com.sollerix.coco.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;

/**
 * Network state, the client's identification sent to the servers, and error reports.
 */
public class NetworkHelper {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Type of the active network as the analytics events record it ("WIFI", "MOBILE" ...), or
     * "unknown" without a connection.
     */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "unknown";
        }
        return info.getTypeName();
    }

    /**
     * The HTTP proxy that the current network asks for, in the form SyncTask reads it: noteSync
     * switches the proxy on, calendarId is its host and interval its port. Without a proxy the
     * settings come back switched off.
     */
    public static SyncSettings getNetworkType(Context context) {
        SyncSettings settings = new SyncSettings();
        String host = System.getProperty("http.proxyHost");
        if (host != null && host.length() > 0) {
            int port = 80;
            try {
                port = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            settings.setNoteSync(true);
            settings.setCalendarId(host);
            settings.setInterval(port);
        }
        return settings;
    }

    static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getUserAgent(Context context) {
        return "coco/" + getVersionName(context) + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * Platform, version, device, system release and channel, joined by "|".
     */
    public static String getClientInfo(Context context) {
        return "android|" + getVersionName(context) + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|"
                + ScreenUtils.getChannel(context);
    }

    public static void reportError(Context context, String error) {
        MobclickAgent.reportError(context, error);
    }
}
