/*
 * Rebinds ThirdAccountActivity's account data, then posts NotifyStarter to run 5000 ms later
 * through a Handler on the current thread.
 */
package com.sollerix.coco;

import android.os.Handler;

class DelayedRefreshRunnable implements Runnable {
    final ThirdAccountActivity activity;

    DelayedRefreshRunnable(ThirdAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.bindAccountData();
        new Handler().postDelayed(new NotifyStarter(this), 5000);
    }
}
