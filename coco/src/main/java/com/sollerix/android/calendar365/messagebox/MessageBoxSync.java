/*
 * Keeps message-box sync state in a private SharedPreferences file: three server timestamps, the
 * unread count, the group red-dot flag, the polling interval, and per-id flags and timestamps.
 * fetchStatus sends the stored timestamps to the server and updates count, flag and interval from
 * an ok reply. It broadcasts coco.action.message.update only when the count or the flag changed.
 * Every setter uses commit, so the value is written synchronously before it returns.
 */
package com.sollerix.android.calendar365.messagebox;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sollerix.coco.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBoxSync {
    SharedPreferences prefs;

    public MessageBoxSync(Context context) {
        prefs = context.getSharedPreferences("message_pref", Context.MODE_PRIVATE);
    }

    public void setGroupDynamicStatus(boolean flag) {
        prefs.edit().putBoolean("group_dynamic_status", flag).commit();
    }

    public void setGroupDynamicTimestamp(long timestamp) {
        prefs.edit().putLong("group_dynamic_timestamp", timestamp).commit();
    }

    public void setGroupMessageTimestamp(long timestamp) {
        prefs.edit().putLong("group_message_timestamp", timestamp).commit();
    }

    public void setMyMessageTimestamp(long timestamp) {
        prefs.edit().putLong("my_message_timestamp", timestamp).commit();
    }

    public int getMyMessageCount() {
        return prefs.getInt("my_message_count", 0);
    }

    public long getMyMessageTimestamp() {
        return prefs.getLong("my_message_timestamp", 0);
    }

    public int getStatusInterval() {
        // 60 is returned until a reply to fetchStatus has stored a w value.
        return prefs.getInt("status_interval", 60);
    }

    public boolean getGroupDynamicStatus() {
        return prefs.getBoolean("group_dynamic_status", false);
    }

    public void fetchStatus(Context context) {
        String param = "personalMsgTs=" + getMyMessageTimestamp() +
                "&groupMsgTs=" + getGroupMessageTimestamp() +
                "&groupRedTs=" + getGroupDynamicTimestamp();
        String url = "https://app.example/message/getstatus.do?" + param;
        String res = NetUtils.httpGet(context, url);
        if (res != null) {
            try {
                JSONObject resObj = new JSONObject(res);
                if ("ok".equals(resObj.optString("state"))) {
                    boolean statusChanged = false;
                    // When initTs is present, all three timestamps are reset to that one value
                    // before the counts are compared.
                    if (resObj.has("initTs")) {
                        long initTs = resObj.optLong("initTs");
                        setMyMessageTimestamp(initTs);
                        setGroupMessageTimestamp(initTs);
                        setGroupDynamicTimestamp(initTs);
                    }
                    MessageManager manager = new MessageManager(context);
                    int sysMessageCount = manager.countUnread();
                    // The stored count is the server's personal message count plus the locally
                    // unread rows. For example, 3 from the server and 2 unread locally store 5. A
                    // later reply that gives the same total of 5 causes no broadcast.
                    if (resObj.optInt("personalMsgCount", 0) + sysMessageCount != getMyMessageCount()) {
                        statusChanged = true;
                        setMyMessageCount(resObj.optInt("personalMsgCount", 0) + sysMessageCount);
                    }
                    if (resObj.optBoolean("groupRedFlag", false) != getGroupDynamicStatus()) {
                        setGroupDynamicStatus(resObj.optBoolean("groupRedFlag", false));
                        statusChanged = true;
                    }
                    // The interval is overwritten on every ok reply and falls back to 60 when w is
                    // missing.
                    setStatusInterval(resObj.optInt("w", 60));
                    if (statusChanged) {
                        context.sendBroadcast(new Intent("coco.action.message.update"));
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void setGroupDefaultId(int id) {
        prefs.edit().putInt("group_default_id", id).commit();
    }

    public long getGroupDynamicTimestamp() {
        return prefs.getLong("group_dynamic_timestamp", 0);
    }

    public long getGroupMessageTimestamp() {
        return prefs.getLong("group_message_timestamp", 0);
    }

    public int getGroupDefaultId() {
        // -1000 is returned when no default group id has been stored.
        return prefs.getInt("group_default_id", -1000);
    }

    public void setMyMessageCount(int count) {
        prefs.edit().putInt("my_message_count", count).commit();
    }

    public void setStatusInterval(int interval) {
        prefs.edit().putInt("status_interval", interval).commit();
    }

    /**
     * Caps the display text: 99 gives "99", 100 or more gives "99+", and negative numbers pass
     * through unchanged.
     */
    public static String formatCount(int count)
    {
        if (count > 99) {
            return "99+";
        } else
        {
            return String.valueOf(count);
        }
    }
    
    public void setStatusFlag(long id, boolean flag) {
        prefs.edit().putBoolean("status_" + String.valueOf(id), flag).commit();
    }
    
    public boolean getStatusFlag(long id) {
        return prefs.getBoolean("status_" + String.valueOf(id), false);
    }
    
    /**
     * setTimestampFor takes a long id while getTimestampFor takes a String name, and both prefix
     * the key with "ts_". So getTimestampFor("42") reads what setTimestampFor(42, t) wrote.
     */
    public void setTimestampFor(long id, long timestamp) {
        prefs.edit().putLong("ts_" + String.valueOf(id), timestamp).commit();
    }
    
    public long getTimestampFor(String name) {
        return prefs.getLong("ts_" + name, 0);
    }
    
    /**
     * Removes every key in message_pref, so the next fetchStatus sends 0 for all three timestamps.
     */
    public void clearAll() {
        prefs.edit().clear().commit();
    }
}
