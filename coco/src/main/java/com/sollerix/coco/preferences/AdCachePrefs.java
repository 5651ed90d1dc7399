/*
 * Caches ad payloads as strings in the private "ads" preference file, one key per ad placement,
 * along with a date string recorded when the month ad was shown. Each ad getter returns the string
 * "[]" when its key is unset, so a caller that parses the result as a JSON array gets an empty
 * array instead of null. Each save stores the given string without checking it and calls commit,
 * which writes to disk before returning.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AdCachePrefs {
    private SharedPreferences prefs;

    public AdCachePrefs(Context context) {
        prefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
    }

    public String getAlertAd() {
        return prefs.getString("alert_ad", "[]");
    }

    public void saveAlertAd(String adJson) {
        prefs.edit().putString("alert_ad", adJson).commit();
    }

    public String getLookTodayAd() {
        return prefs.getString("look_today_ad", "[]");
    }

    public void saveLookTodayAd(String adJson) {
        prefs.edit().putString("look_today_ad", adJson).commit();
    }

    public String getBackTodayAd() {
        return prefs.getString("back_today_ad", "[]");
    }

    public void saveBackTodayAd(String adJson) {
        prefs.edit().putString("back_today_ad", adJson).commit();
    }

    public String getDateAd() {
        return prefs.getString("date_ad", "[]");
    }

    public void saveDateAd(String adJson) {
        prefs.edit().putString("date_ad", adJson).commit();
    }

    public String getMonthAd() {
        return prefs.getString("month_ad", "[]");
    }

    public void saveMonthAd(String adJson) {
        prefs.edit().putString("month_ad", adJson).commit();
    }

    /**
     * Unlike the ad getters, this one falls back to an empty string and not to "[]", because the
     * value is a date string and not a JSON array.
     */
    public String getMonthShowedDate() {
        return prefs.getString("month_showed_date", "");
    }

    public void saveMonthShowedDate(String date) {
        prefs.edit().putString("month_showed_date", date).commit();
    }

    public String getCellFullAd() {
        return prefs.getString("cell_full_ad", "[]");
    }

    public void saveCellFullAd(String adJson) {
        prefs.edit().putString("cell_full_ad", adJson).commit();
    }

    public String getCellBelowAd() {
        return prefs.getString("cell_below_ad", "[]");
    }

    public void saveCellBelowAd(String adJson) {
        prefs.edit().putString("cell_below_ad", adJson).commit();
    }
}
