package com.sollerix.coco.f;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Day-list settings: one CalendarSetting per calendar, kept as a JSON array under "settings"
 * ([{"id":..,"visible":..,"name":..}]), and the view mode (0 or 1).
 */
public class CalendarSettingsStore {
    private final SharedPreferences prefs;

    public CalendarSettingsStore(Context context) {
        this.prefs = context.getSharedPreferences("calendar_settings", Context.MODE_PRIVATE);
    }

    public List<CalendarSetting> getSettings() {
        List<CalendarSetting> settings = new ArrayList<CalendarSetting>();
        String json = prefs.getString("settings", "");
        if (json == null || json.equals("")) {
            return settings;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                CalendarSetting setting = new CalendarSetting();
                setting.calendarId = object.optLong("id");
                setting.visible = object.optBoolean("visible");
                setting.displayName = object.has("name") ? object.optString("name") : null;
                settings.add(setting);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return settings;
    }

    public void saveSettings(List<CalendarSetting> settings) {
        JSONArray array = new JSONArray();
        try {
            for (CalendarSetting setting : settings) {
                JSONObject object = new JSONObject();
                object.put("id", setting.calendarId);
                object.put("visible", setting.visible);
                if (setting.displayName != null) {
                    object.put("name", setting.displayName);
                }
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        prefs.edit().putString("settings", array.toString()).commit();
    }

    public int getViewMode() {
        return prefs.getInt("view_mode", 0);
    }

    public void setViewMode(int mode) {
        prefs.edit().putInt("view_mode", mode).commit();
    }
}
