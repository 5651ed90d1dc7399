/*
 * Fetches the remote config on a background thread, then reads it on the main thread. The
 * "android" section is narrowed to the entry for this channel, or else to "base". From that entry
 * it takes the review flag, the ad flag and a list of disabled ad positions. The disabled
 * positions are stored in shared preferences. MainTab's calendarEnabled and the channel's reviewed
 * flag are set from the two flags. Finally a tool broadcast is sent and the current fragments are
 * refreshed.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.sollerix.coco.preferences.LifeInfoPreferences;
import com.sollerix.coco.utils.NetUtils;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置更新结果处理
 */
class LatestConfigTask extends AsyncTask<Void, Void, String> {
    final MainTab mainTab;
    final String channel;

    LatestConfigTask(MainTab mainTab, String channel) {
        this.mainTab = mainTab;
        this.channel = channel;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // The network call runs in doInBackground, off the UI thread, and passes no request
        // parameters. The body comes back as a string, which may be null or empty.
        return NetUtils.fetch(mainTab, "https://api.calendar-app.example/config/latest.json", (List) null);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);


        // These defaults stand when the fetch fails, when JSON parsing throws, or when the version
        // does not match. In those cases 0 and 1 lead to calendarEnabled true and reviewed true.
        int huangliBlacklisted = 0;
        int adDisabled = 1;

        if ((result != null) && (!result.isEmpty())) {
            try {
                JSONObject json = new JSONObject(result);
                Set<String> blacklist = new TreeSet<>();

                // If the "android" section has neither the channel key nor "base", config stays as
                // the "android" object itself and is read as is.
                if (json.has("android")) {
                    JSONObject config = json.optJSONObject("android");
                    if (config.has(this.channel)) {
                        config = config.optJSONObject(this.channel);
                    } else if (config.has("base")) {
                        config = config.optJSONObject("base");
                    }

                    if (config != null) {
                        String availableVersion = config.optString("version");
                        // The two flags are read only when "version" equals the
                        // huangli_switch_version string resource exactly. The disabled positions
                        // below are read for any version.
                        if ((availableVersion != null) && (availableVersion.compareTo(this.mainTab.getString(R.string.huangli_switch_version)) == 0)) {
                            huangliBlacklisted = config.optInt("underReview", 0);
                            adDisabled = config.optInt("ad", 1);
                        }
                        // The TreeSet removes duplicate positions and keeps them sorted. When no
                        // array is present, an empty set is still written below, which clears
                        // earlier entries.
                        JSONArray positionArray = config.optJSONArray("disableAdpositions");
                        if (positionArray != null) {
                            for (int i = 0; i < positionArray.length(); i++) {
                                blacklist.add(positionArray.getString(i));
                            }
                        }
                    }
                }

                this.mainTab.getSharedPreferences("disableAdpositions", Context.MODE_PRIVATE)
                        .edit()
                        .putStringSet("disabled", blacklist)
                        .commit();
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }

        // Only the pair underReview 1 with ad 0 disables the calendar. For example, underReview 1
        // with ad 1 keeps calendarEnabled true, though reviewed becomes false.
        if ((huangliBlacklisted == 1) && (adDisabled == 0)) {
            this.mainTab.calendarEnabled = false;
        } else {
            this.mainTab.calendarEnabled = true;
        }
        boolean huangliReviewed = huangliBlacklisted != 1;

        // This is saved, and the broadcast and refresh are sent, even when the fetch failed, so
        // listeners always see the defaults or the fresh values.
        new LifeInfoPreferences(this.mainTab).setHuangliReviewed(this.channel, huangliReviewed);
        mainTab.sendBroadcast(new Intent("com.coco.action.tool"));
        mainTab.refreshCurrentFragments();
    }
}
