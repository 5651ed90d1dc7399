/*
 * Callback for the reload started from the failure layout. When the city-list update reports
 * success, it broadcasts that the weather city list changed, limited to this app's package. On
 * failure or an empty result, it shows a long failure toast instead.
 */
package com.sollerix.coco.weather.b;

import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.weather.entities.UpdateCityListTask;

class RefreshResultListener implements UpdateCityListTask.ListResultCallback {
    final RefreshClickListener owner;

    RefreshResultListener(RefreshClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Boolean result) {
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
        Toast.makeText(owner.view.context, "加载天气失败", Toast.LENGTH_LONG).show();
    }
}
