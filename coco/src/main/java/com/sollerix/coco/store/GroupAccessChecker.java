package com.sollerix.coco.store;

import android.content.Context;

import com.sollerix.coco.account.Account;

/**
 * Whether the signed-in user manages the group calendars shown: true for an enterprise (landray)
 * account, whose own entry in a member list carries the admin mark.
 */
public class GroupAccessChecker {
    private final Context context;

    public GroupAccessChecker(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return Account.hasLandray(context);
    }
}
