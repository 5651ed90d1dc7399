package com.sollerix.coco.stat;

import android.content.Context;

// Retries the submission without location after three minutes if the first attempt has not succeeded.
class StatDelayedSubmit implements Runnable
{
    final Context context;

    StatDelayedSubmit(Context context)
    {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // If the wait is interrupted, the retry runs early. It passes no location, so lat and
            // lng are sent as "0".
            Thread.sleep(180000L);
        }
        catch (InterruptedException e) {
        }
        if (!EventLogger.submitted)
            EventLogger.submitStats(this.context, null);
    }
}
