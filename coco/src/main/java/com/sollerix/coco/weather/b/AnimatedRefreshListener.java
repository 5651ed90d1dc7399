/*
 * Result callback for the city-list update task started by RefreshOnClickListener. Each outcome
 * first detaches the refresh icon's animation that the click started. A success then broadcasts a
 * package-scoped city-list change; a failure or empty result shows a long failure toast.
 */
package com.sollerix.coco.weather.b;

import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.weather.entities.UpdateCityListTask;

class AnimatedRefreshListener implements UpdateCityListTask.ListResultCallback {
    final RefreshOnClickListener owner;

    AnimatedRefreshListener(RefreshOnClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Boolean result) {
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
        // An empty result is treated as a failure, so it must stop the spin as well.
        if (owner.view.refreshIcon.getAnimation() != null) {
            owner.view.refreshIcon.setAnimation(null);
        }
        Toast.makeText(owner.view.context, "加载天气失败", Toast.LENGTH_LONG).show();
    }
}
