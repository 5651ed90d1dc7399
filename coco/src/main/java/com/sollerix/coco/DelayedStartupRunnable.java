package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;

/**
 * 更新widget
 */
class DelayedStartupRunnable implements Runnable {
    final Context context;

    DelayedStartupRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent("coco.action.after.login.widget.update");
        // Limiting the broadcast to this package keeps other apps from receiving it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
