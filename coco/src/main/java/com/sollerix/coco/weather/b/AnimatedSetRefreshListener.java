/*
 * Result callback for the save-city task started when the refreshed page is the stored location
 * city. It first stops the refresh icon's spinning animation. Then a success broadcasts a
 * city-list change within this app's package, and a failure or empty result shows a long failure
 * toast.
 */
package com.sollerix.coco.weather.b;

import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.weather.entities.SaveCityTask;

class AnimatedSetRefreshListener implements SaveCityTask.CityResultCallback {
    final RefreshOnClickListener owner;

    AnimatedSetRefreshListener(RefreshOnClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Boolean result) {
        // The animation is cleared in both callbacks, so the icon stops spinning whichever way the
        // task ends.
        if (owner.view.refreshIcon.getAnimation() != null) {
            owner.view.refreshIcon.setAnimation(null);
        }
        if (result) {
            Intent i = new Intent("coco.action.weather.add.delete.sequence.update");
            i.setPackage(owner.view.context.getPackageName());
            owner.view.context.sendBroadcast(i);
        } else {
            Toast.makeText(owner.view.context, "加载天气失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onEmpty() {
        if (owner.view.refreshIcon.getAnimation() != null) {
            owner.view.refreshIcon.setAnimation(null);
        }
        Toast.makeText(owner.view.context, "加载天气失败", Toast.LENGTH_LONG).show();
    }
}
