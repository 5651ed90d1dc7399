package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one-time "new" badge on the sync row of the more tab: shown until it has been cleared once.
 */
public class SyncBadgeStore {
    private SharedPreferences prefs;

    public SyncBadgeStore(Context context) {
        prefs = context.getSharedPreferences("more_tab_reddot", Context.MODE_PRIVATE);
    }

    public boolean shouldShowBadge() {
        return prefs.getBoolean("sync_badge", true);
    }

    public void setShowBadge(boolean show) {
        prefs.edit().putBoolean("sync_badge", show).commit();
    }
}
