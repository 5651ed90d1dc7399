package com.sollerix.coco.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sollerix.coco.R;

/**
 * Shows the sync messages on MyMoreFragment's sync row: what 1 (sync started) spins the icon,
 * what 2 (sync finished) stops it and shows the last sync time.
 */
class SyncHandler extends Handler {
    final MyMoreFragment fragment;

    SyncHandler(MyMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.syncFlag = msg.what;
        if (msg.what == 1) {
            if (fragment.syncIcon != null && fragment.context != null) {
                Animation animation = AnimationUtils.loadAnimation(fragment.context, R.anim.sync_anim);
                fragment.syncIcon.startAnimation(animation);
            }
            if (fragment.syncStatusText != null) {
                fragment.syncStatusText.setText("正在同步，请稍候...");
            }
        } else if (msg.what == 2) {
            if (fragment.syncIcon != null) {
                fragment.syncIcon.setAnimation(null);
            }
            if (fragment.syncStatusText != null && fragment.context != null) {
                fragment.showLastSyncTime();
            }
        }
    }
}
