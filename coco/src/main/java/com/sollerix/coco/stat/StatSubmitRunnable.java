/*
 * Runs the report with location on its own thread and sets EventLogger.submitted when submitStats
 * returns true, so the delayed retry without location is skipped.
 */
package com.sollerix.coco.stat;

import android.content.Context;

import com.sollerix.coco.preferences.LocationUpdatePrefs;

class StatSubmitRunnable implements Runnable
{
    final Context context;
    final LocationUpdatePrefs location;

    StatSubmitRunnable(Context context, LocationUpdatePrefs locationUpdatePrefs)
    {
        this.context = context;
        this.location = locationUpdatePrefs;
    }

    @Override
    public void run() {
        if (EventLogger.submitStats(this.context, this.location))
            EventLogger.submitted = true;
    }
}
