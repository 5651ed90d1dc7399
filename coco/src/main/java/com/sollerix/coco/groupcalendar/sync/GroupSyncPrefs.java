/*
 * Keeps group calendar sync state in the private SharedPreferences file group_sync. Per-calendar
 * values live under the keys start_, end_, ts_, name_ and color_ followed by the id. Two id lists
 * are also kept, calendar_ids for subscriptions and not_sync_calendar_ids for exclusions, each
 * stored as ids that are each followed by a comma. Every write is committed synchronously, which
 * is why the lint check about apply is suppressed. The long overloads turn the id into its decimal
 * string, so 42L and "42" reach the same keys; missing numbers read as 0 and missing strings as
 * empty.
 */
package com.sollerix.coco.groupcalendar.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Use this for group sync storage methods.
 */
@SuppressLint("ApplySharedPref")
public class GroupSyncPrefs {
    private final SharedPreferences prefs;
    private static volatile GroupSyncPrefs instance;

    private GroupSyncPrefs(Context context) {
        prefs = context.getSharedPreferences("group_sync", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field creates one instance. The first caller's
     * Context opens the file, and later contexts are ignored.
     */
    public static GroupSyncPrefs getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (GroupSyncPrefs.class) {
                if (instance == null) {
                    instance = new GroupSyncPrefs(context);
                }
            }
        }
        return instance;
    }

    public void setStart(String calid, int start) {
        prefs.edit().putInt("start_" + calid, start).commit();
    }

    public int getEnd(String calid) {
        return prefs.getInt("end_" + calid, 0);
    }

    public String getName(String calid) {
        return prefs.getString("name_" + calid, "");
    }

    public int getStart(String calid) {
        return prefs.getInt("start_" + calid, 0);
    }


    public long getTimestamp(String calid) {
        return prefs.getLong("ts_" + calid, 0);
    }

    /**
     * Exact match on each comma-separated entry, so 12 does not match a stored 112.
     */
    public boolean isSubscribed(String cid) {
        String mSubscribedCAIds = prefs.getString("calendar_ids", "");
        if (mSubscribedCAIds != null) {
            String[] mstrArray = mSubscribedCAIds.split(",");
            for (String mstr : mstrArray) {
                if (mstr.equals(cid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends cid followed by a comma only when it is absent: 5, plus 7 becomes 5,7,.
     */
    public void excludeCalendar(String cid) {
        String notSync = prefs.getString("not_sync_calendar_ids", "");
        boolean exists = false;
        if (notSync != null) {
            String mstrArray[] = notSync.split(",");
            for (String mstr : mstrArray) {
                if (mstr.equals(cid)) {
                    exists = true;
                    break;
                }
            }
        } else {
            notSync = "";
        }
        if (!exists) {
            String newData = notSync + cid + ",";
            prefs.edit().putString("not_sync_calendar_ids", newData).commit();
        }
    }

    /**
     * Appends without checking for duplicates, so adding 5 twice stores 5,5,.
     */
    public void addCalendarId(String calid) {
        String rawCalIds = prefs.getString("calendar_ids", "");
        rawCalIds = rawCalIds + calid + ",";
        prefs.edit().putString("calendar_ids", rawCalIds).commit();
    }

    /**
     * Rebuilds the list without empty entries or any copy of calid, so 12,112,12, minus 12 becomes
     * 112,. The per-calendar keys are removed in the same commit.
     */
    public void removeCalendar(String calid) {
        String rawCalIds = prefs.getString("calendar_ids", "");
        if (rawCalIds != null) {
            // Drop only exact matches so that ids sharing a suffix stay intact
            StringBuilder builder = new StringBuilder();
            for (String id : rawCalIds.split(",")) {
                if (!id.isEmpty() && !id.equals(calid)) {
                    builder.append(id);
                    builder.append(",");
                }
            }
            rawCalIds = builder.toString();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("calendar_ids", rawCalIds);
        editor.remove("ts_" + calid);
        editor.remove("start_" + calid);
        editor.remove("end_" + calid);
        editor.remove("name_" + calid);
        editor.remove("color_" + calid);
        editor.commit();
    }

    public void setName(long cid, String value) {
        prefs.edit().putString("name_" + cid, value).commit();
    }

    public String getCalendarIds() {
        return prefs.getString("calendar_ids", "");
    }

    public void excludeCalendar(long cid) {
        excludeCalendar(String.valueOf(cid));
    }

    public void setName(String calid, String value) {
        prefs.edit().putString("name_" + calid, value).commit();
    }

    public boolean isSubscribed(long cid) {
        return isSubscribed(String.valueOf(cid));
    }

    public String getName(long cid) {
        return prefs.getString("name_" + cid, "");
    }

    public String getColor(String calid) {
        return prefs.getString("color_" + calid, "");
    }

    /**
     * Calendars excluded from syncing.
     *
     * @return Comma separated ids.
     */
    public String getNotSyncCalendarIds() {
        return prefs.getString("not_sync_calendar_ids", "");
    }

    public void setTimestamp(String calid, long ts) {
        prefs.edit().putLong("ts_" + calid, ts).commit();
    }


    public void setEnd(String calid, int end) {
        prefs.edit().putInt("end_" + calid, end).commit();
    }

    public void setColor(long cid, String value) {
        prefs.edit().putString("color_" + cid, value).commit();
    }

    public void setColor(String calid, String value) {
        prefs.edit().putString("color_" + calid, value).commit();
    }

    public String getColor(long cid) {
        return prefs.getString("color_" + cid, "");
    }

    /**
     * Rebuilds the list without cid and commits even when cid was absent; 5,7, minus 5 becomes 7,.
     */
    public void includeCalendar(String cid) {
        String notSync = prefs.getString("not_sync_calendar_ids", "");
        if (notSync != null) {
            String mstrArray[] = notSync.split(",");
            StringBuilder builder = new StringBuilder();
            for (String mstr : mstrArray) {
                if (!mstr.equals(cid)) {
                    builder.append(mstr);
                    builder.append(",");
                }
            }
            prefs.edit().putString("not_sync_calendar_ids", builder.toString()).commit();
        }
    }

    /**
     * Reset all to default.
     */
    public void clear() {
        // Removes every key, subscriptions and sync records included.
        prefs.edit().clear().commit();
    }
}
