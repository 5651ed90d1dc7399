package com.sollerix.coco.client;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account whose push token the server holds: set once the token is bound, so a token is sent
 * again only after another account signs in.
 */
public class SyncStatus {
    private SharedPreferences prefs;

    public SyncStatus(Context context) {
        prefs = context.getSharedPreferences("client_status", Context.MODE_PRIVATE);
    }

    /**
     * 0 until a token has been bound.
     */
    public long getLastAccountId() {
        return prefs.getLong("last_account_id", 0);
    }

    public void setLastAccountId(long accountId) {
        prefs.edit().putLong("last_account_id", accountId).commit();
    }
}
