package com.sollerix.coco.fragment;

import android.view.View;

/**
 * The sync row of MyMoreFragment: starts a sync, or the login prompt when nobody is signed in.
 */
class SyncClickListener implements View.OnClickListener {
    final MyMoreFragment fragment;

    SyncClickListener(MyMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSyncItemClick();
    }
}
