/*
 * Caches one JSON string for the Huangli ad in "huangli_ad". It reads as an empty string until
 * saved, so callers must handle that case before parsing.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class HuangliAdPrefs {
    private Context context;
    private SharedPreferences prefs;

    public HuangliAdPrefs(Context context) {
        this.context=context;
        this.prefs=context.getSharedPreferences("huangli_ad",Context.MODE_PRIVATE);
    }

    public String getDataJson() {
        return prefs.getString("data_json","");
    }

    public void saveDataJson(String json) {
        prefs.edit().putString("data_json",json).commit();
    }

}
