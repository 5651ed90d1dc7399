package com.sollerix.coco.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the pay page's loading hint has been shown, so it shows only once.
 */
public class PayStatusStore {
    private final SharedPreferences prefs;

    public PayStatusStore(Context context) {
        prefs = context.getSharedPreferences("pay_status", Context.MODE_PRIVATE);
    }

    public boolean isLoadingShown() {
        return prefs.getBoolean("loading_shown", false);
    }

    public void setLoadingShown(boolean shown) {
        prefs.edit().putBoolean("loading_shown", shown).commit();
    }
}
