/*
 * Applies the sync progress messages relayed from SyncHandler to the shared MyMoreLogic state and
 * view. A start message marks the logic busy, spins the sync icon and shows the in-progress text.
 * A finish message marks it idle, clears the icon animation, shows the sync panel and prints the
 * stored last sync time, or a failure text when none is stored. Other message codes are ignored.
 */
package com.sollerix.coco.mvp.more;

import com.sollerix.coco.R;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sollerix.coco.preferences.SyncPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

class SyncMessageHandler extends Handler {
    final MyMoreLogic presenter;

    SyncMessageHandler(MyMoreLogic presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // 1: sync started, 2: sync finished
        if (msg.what == 1) {
            presenter.syncIdle = false;
            if (presenter.syncIcon != null) {
                Animation animation = AnimationUtils.loadAnimation(
                        presenter.context, R.anim.a7f01003b);
                presenter.syncIcon.startAnimation(animation);
            }
            presenter.view.showSyncStatusText("正在同步，请稍候...");
        } else if (msg.what == 2) {
            presenter.syncIdle = true;
            if (presenter.syncIcon != null) {
                presenter.syncIcon.setAnimation(null);
            }
            presenter.view.showSyncPanel();
            SyncPrefs syncPrefs = new SyncPrefs(presenter.context);
            Date lastSyncDate = new Date(syncPrefs.getSyncTime());
            // A stored time of 0 means no sync has been recorded, and the finish is then reported
            // as a failure.
            if (lastSyncDate.getTime() != 0) {
                SimpleDateFormat format = new SimpleDateFormat("上次同步时间： yyyy-MM-dd HH:mm");
                presenter.view.showSyncStatusText(format.format(lastSyncDate));
            } else {
                presenter.view.showSyncStatusText("同步失败");
            }
        }
    }
}
