/** Stand-in for Zhuge analytics SDK: the events waiting for upload, kept in memory in the order added. */
package com.zhuge.analysis.stat;

import android.content.Context;

import com.zhuge.analysis.util.ZGJSONObject;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class ZhugeDbAdapter {
    private static final List<String> EVENTS = new ArrayList<>();
    private static long removedUpTo;

    public ZhugeDbAdapter(Context context) {
    }

    /** Adds an event; returns how many are waiting. */
    public int addEvent(ZGJSONObject event) {
        synchronized (EVENTS) {
            EVENTS.add(event.toString());
            return EVENTS.size();
        }
    }

    /** The waiting events: {last id, JSON array of events, count}; null when none wait. */
    public String[] getData() {
        synchronized (EVENTS) {
            if (EVENTS.isEmpty()) {
                return null;
            }
            JSONArray array = new JSONArray();
            for (String e : EVENTS) {
                try {
                    array.put(new org.json.JSONObject(e));
                } catch (org.json.JSONException ignored) {
                    // stored events are always valid JSON
                }
            }
            long lastId = removedUpTo + EVENTS.size();
            return new String[]{String.valueOf(lastId), array.toString(), String.valueOf(EVENTS.size())};
        }
    }

    /** Removes the events up to the id getData gave. */
    public void removeEvent(String lastId) {
        synchronized (EVENTS) {
            long upTo = Long.parseLong(lastId);
            while (removedUpTo < upTo && !EVENTS.isEmpty()) {
                EVENTS.remove(0);
                removedUpTo++;
            }
        }
    }
}
