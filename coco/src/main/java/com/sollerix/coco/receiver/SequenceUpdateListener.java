/*
 * Reacts to a city-list update. When the callback reports a change, it broadcasts the
 * add/delete/sequence action restricted to this app's package; an unchanged list or an empty
 * result sends nothing.
 */
package com.sollerix.coco.receiver;

import android.content.Context;
import android.content.Intent;

import com.sollerix.coco.weather.entities.UpdateCityListTask;

class SequenceUpdateListener implements UpdateCityListTask.ListResultCallback {
    final GetWeatherByLocationReceiver receiver;
    final Context context;

    SequenceUpdateListener(GetWeatherByLocationReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onResult(Boolean changed) {
        if (changed) {
            Intent broadcastIntent = new Intent("coco.action.weather.add.delete.sequence.update");
            broadcastIntent.setPackage(context.getPackageName());
            context.sendBroadcast(broadcastIntent);
        }
    }

    @Override
    public void onEmpty() {}
}
