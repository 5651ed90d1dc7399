/*
 * Counts one event occurrence off the main thread; params are a Context, an Integer event id and a
 * String label, in that order.
 */
package com.sollerix.coco.stat;

import android.content.Context;
import android.os.AsyncTask;

class StatEventTask extends AsyncTask<Object, Void, Void>
{
    @Override
    protected Void doInBackground(Object... params)
    {
        EventLogger.saveEvent((Context)params[0], ((Integer)params[1]).intValue(), (String)params[2], 1);

        return null;
    }
}
