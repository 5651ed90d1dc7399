/*
 * Keeps the user's calendar list as a JSON array string under the "calendar" key of
 * "day_list_preference"; each entry holds an id, a display flag and a color. Both constructors end
 * by seeding the list from the active calendars of CalendarScheduleStore when nothing is stored.
 * The upgrade constructor first rewrites the old comma-separated format into JSON, so the seeding
 * step sees the converted list. Colors come from a fixed palette through nextColor, whose position
 * is stored in the same file; that position therefore carries over between instances, and only
 * clear resets it.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DayListPrefs {
    private SharedPreferences prefs;
    /**
     * Palette of 25 packed color ints handed out by nextColor; the stored unused index counts how
     * many of them have been used so far.
     */
    private int colors[]={
            -13870427,
            -11486018,
            -751965,
            -3230375,
            -13453871,
            -4513252,
            -465350,
            -6046398,
            -7616892,
            -12605859,
            -9073470,
            -13094278,
            -9232029,
            -9758173,
            -1008484,
            -1305756,
            -241148,
            -6069166,
            -1470915,
            -9860437,
            -7043684,
            -1052689,
            -4398617,
            -2961448,
            -5260889
    };

    /**
     * Construction can read the calendar store and write default entries, so creating an instance
     * is not free of storage work.
     */
    public DayListPrefs(Context context) {
        prefs = context.getSharedPreferences("day_list_preference", Context.MODE_PRIVATE);
        initDefaultCalendars(context);
    }

    public DayListPrefs(Context context, int oldVersionCode, int newVersionCode) {
        prefs = context.getSharedPreferences("day_list_preference", Context.MODE_PRIVATE);
        // This must run before initDefaultCalendars. The legacy string does not parse as JSON, so
        // getCalendarItems would return an empty list and the defaults would overwrite the user's
        // calendars before they were converted.
        upgradeFrom(oldVersionCode, newVersionCode);
        initDefaultCalendars(context);
    }

    private void saveUnusedColorIndex(int index) {
        prefs.edit().putInt("unused_color_index", index).commit();
    }

    private int getUnusedColorIndex() {
        return prefs.getInt("unused_color_index", 0);
    }

    // hands out the colors in order, then random ones once all are used
    private int nextColor() {
        int unusedIndex = getUnusedColorIndex();
        int usedColor;
        // A stored index of 25, or any value out of range, means the palette is used up; a random
        // pick then neither advances nor saves the index.
        if (unusedIndex < 0 || unusedIndex >= colors.length) {
            int newIndex = new Random().nextInt();
            // nextInt can be negative, so the remainder falls in -24..24 and abs maps it into
            // 0..24; for example, -53 % 25 = -3, which gives index 3.
            int index = Math.abs(newIndex % colors.length);
            usedColor = colors[index];
        } else {
            usedColor = colors[unusedIndex];
            unusedIndex++;
            // The index is saved on every call, so the next color differs even in a new
            // DayListPrefs; for example, a stored 0 returns the first color and stores 1.
            saveUnusedColorIndex(unusedIndex);
        }
        return usedColor;
    }

    public void upgradeFrom(int oldVersionCode, int newVersionCode) {
        // Only an old version code of 4 triggers conversion; for any other code this does nothing,
        // and the constructor only seeds defaults when the list is empty.
        if (oldVersionCode == 4) {
            saveCalendarItems(parseLegacyCalendarItems());
        }
    }

    public List<CalendarItem> getCalendarItems() {
        List<CalendarItem> list = new ArrayList<>();
        String str = prefs.getString("calendar", "");
        // A missing or empty string yields an empty list, which initDefaultCalendars treats as
        // nothing saved.
        if (str != null && !str.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                for (int i=0; i<jsonArray.length(); i++) {
                    CalendarItem item = new CalendarItem();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Any field missing from an entry keeps its default: 0 for id and color, false
                    // for display.
                    if (jsonObject.has("id")) {
                        item.id = jsonObject.getLong("id");
                    }
                    if (jsonObject.has("isDisplay")) {
                        item.display = jsonObject.getBoolean("isDisplay");
                    }
                    if (jsonObject.has("color")) {
                        item.color = jsonObject.getInt("color");
                    }
                    list.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Reads the same "calendar" key as getCalendarItems, so the result is only meaningful while
     * that key still holds the old comma format. Every entry takes the next palette color.
     */
    public List<CalendarItem> parseLegacyCalendarItems() {
        List<CalendarItem> list = new ArrayList<>();
        String prefString = prefs.getString("calendar", "");
        // legacy format: comma separated "id" or "id:display" entries
        if (prefString != null && !prefString.equals("")) {
            String strings[] = prefString.split(",");
            for (String str:strings) {
                if (str != null && !str.equals("")) {
                    CalendarItem item = new CalendarItem();
                    if (str.contains(":")) {
                        String res[] = str.split(":");
                        // A non-numeric id throws NumberFormatException, which is not caught here.
                        item.id = Long.parseLong(res[0]);
                        // parseBoolean returns true only for "true", ignoring case; any other
                        // text, such as in "4:yes", gives display false.
                        item.display = Boolean.parseBoolean(res[1]);
                        item.color = nextColor();
                    } else {
                        // A bare entry such as "7" becomes id 7 with display on.
                        item.id = Long.valueOf(str);
                        item.display = true;
                        item.color = nextColor();
                    }
                    list.add(item);
                }
            }
        }
        return list;
    }

    private void initDefaultCalendars(Context context) {
        List<CalendarItem> list = getCalendarItems();
        // This runs on every construction, so if no calendar qualifies, the empty list is saved as
        // "" and the store is queried again the next time.
        if (list == null || list.size() == 0) {
            List<CalendarItem> defaults = new ArrayList<>();
            CalendarScheduleStore store = new CalendarScheduleStore(context);
            List<CalendarData> activeCalendars = store.getActiveCalendars();
            Iterator<CalendarData> it = activeCalendars.iterator();
            while (it.hasNext()) {
                CalendarData calendarData = it.next();
                long calendarId = calendarData.getCalendarId();
                // calendars with the ids -2 and -3 are left out
                if (calendarId != -2 && calendarId != -3) {
                    CalendarItem item = new CalendarItem();
                    item.id = calendarData.getCalendarId();
                    item.display = true;
                    item.color = nextColor();
                    defaults.add(item);
                }
            }
            // An empty list is saved too, and saveCalendarItems turns it into an empty string.
            saveCalendarItems(defaults);
        }
    }

    public void saveCalendarItems(List<CalendarItem> items) {
        String json = "";
        // Null or empty input stores "", which is the same value getCalendarItems reads as no
        // items.
        if (items != null && items.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (CalendarItem item : items) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", item.id);
                    jsonObject.put("isDisplay", item.display);
                    jsonObject.put("color", item.color);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            json = jsonArray.toString();
        }
        //  use json persist representation
        prefs.edit().putString("calendar", json).commit();
    }

    /**
     * This also removes the stored color index, so colors handed out afterwards start again from
     * the first palette entry.
     */
    public void clear() {
        prefs.edit().clear().commit();
    }

    /**
     * Plain mutable record; because it is an inner class, each instance is tied to a DayListPrefs
     * instance.
     */
    public class CalendarItem {
        public int color;
        public long id;
        public boolean display;
    }
}
