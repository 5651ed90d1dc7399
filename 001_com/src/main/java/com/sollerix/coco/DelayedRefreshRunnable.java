package com.sollerix.coco;

import android.os.Handler;

class DelayedRefreshRunnable implements Runnable {
    final WeChatBindTask task;

    DelayedRefreshRunnable(WeChatBindTask weChatBindTask) {
        this.task = weChatBindTask;
    }

    @Override
    public void run() {
        this.task.activity.refreshViews();
        // Handler() binds to the current thread's looper, so this must run on a looper thread.
        new Handler().postDelayed(new NotifyStarter(this), 5000);
    }
}
