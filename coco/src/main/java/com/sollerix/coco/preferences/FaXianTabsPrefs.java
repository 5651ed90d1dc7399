/*
 * Persists three strings for the FaXian tabs in "FaXianTabs": a tab list, a prefix and the name of
 * the tab to show. The tab list and the prefix read as null when never saved, so callers must
 * check for null, while the show tab name reads as an empty string. All values are stored as given
 * and committed synchronously.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class FaXianTabsPrefs {
    private SharedPreferences prefs;

    public FaXianTabsPrefs(Context context) {
        prefs = context.getSharedPreferences("FaXianTabs", Context.MODE_PRIVATE);
    }

    public String getTabsList() {
        return prefs.getString("tabslist", null);
    }

    public void saveTabsList(String list) {
        prefs.edit().putString("tabslist", list).commit();
    }

    public String getPrefix() {
        return prefs.getString("prefix", null);
    }

    public void savePrefix(String prefix) {
        prefs.edit().putString("prefix", prefix).commit();
    }

    public String getShowTabName() {
        return prefs.getString("show_tab_name", "");
    }

    public void saveShowTabName(String tabname) {
        prefs.edit().putString("show_tab_name", tabname).commit();
    }
}
