package com.sollerix.coco;

import android.content.Intent;

import com.sollerix.coco.mvp.personal.pendinglist.Pending;
import com.sollerix.coco.mvp.personal.pendinglist.PendingContract;

import java.util.ArrayList;

/**
 * Broadcasts a pending-list change after a successful load; errors are dropped.
 */
class PendingLoadCallback implements PendingContract.PendingCallback {
    final MainTab tab;

    PendingLoadCallback(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onSuccess(ArrayList<Pending> pendings) {
        Intent intent = new Intent("coco_action_pending_change");
        // Limiting the broadcast to this app's package keeps other apps from receiving it.
        intent.setPackage(tab.getPackageName());
        tab.sendBroadcast(intent);
    }

    /**
     * Nothing is broadcast on failure, so listeners keep their previous state.
     */
    @Override
    public void onError(String error) {

    }
}
