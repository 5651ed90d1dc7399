/** Stand-in for Zhuge analytics SDK: settings and session state of the event store, kept in SharedPreferences "zhuge_global". */
package com.zhuge.analysis.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zhuge.analysis.util.ZGJSONObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhugeConfig {
    /** Debug mode: log, and upload without the daily limits. */
    public static boolean debug;
    private static int periodTime = 10;

    private final Context context;
    private final String appKey;
    public long preSessionEnd = -1;
    private long sessionTime;

    public ZhugeConfig(Context context, String appKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appKey = appKey;
    }

    /** Seconds between uploads. */
    public static int getPeriod_time() {
        return periodTime;
    }

    public SharedPreferences getGlobalSP() {
        return context.getSharedPreferences("zhuge_global", Context.MODE_PRIVATE);
    }

    public void debug(String message) {
        if (debug) {
            Log.d("Zhuge", message);
        }
    }

    public String getTotaldayKey() {
        return "zg_total_day";
    }

    public String getConfig_info() {
        return "zg_config_info";
    }

    public String getConfig_account() {
        return "zg_config_account";
    }

    public String getConfig_pkg() {
        return "zg_config_pkg";
    }

    public String getConfig_Cuid() {
        return "zg_config_cuid";
    }

    public String getLastSession() {
        return "zg_last_session";
    }

    /** Start time of the current session (set when a session starts). */
    public long getSessionTime() {
        return sessionTime;
    }

    /** Events a day that may be uploaded. */
    public int getUpload_per_day() {
        return 1000;
    }

    /** The session-end event of the current session, with its event count. */
    public ZGJSONObject completeLastSession(int type, int eventCount) {
        ZGJSONObject o = new ZGJSONObject();
        try {
            o.put("et", "se");
            o.put("type", type);
            o.put("sid", sessionTime);
            o.put("st", sessionTime);
            o.put("et_time", preSessionEnd > 0 ? preSessionEnd : System.currentTimeMillis());
            o.put("cnt", eventCount);
        } catch (JSONException e) {
            debug("session end: " + e.getMessage());
        }
        return o;
    }

    /** Wraps a JSON array of events into the upload envelope. */
    public JSONObject wrapData(String events) {
        JSONObject o = new JSONObject();
        try {
            o.put("ak", appKey);
            o.put("ts", System.currentTimeMillis());
            o.put("data", new JSONArray(events));
        } catch (JSONException e) {
            debug("wrap: " + e.getMessage());
        }
        return o;
    }
}
