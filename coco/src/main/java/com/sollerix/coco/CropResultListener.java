/*
 * Receives a path from a CropView and hands it back to the Crop activity's caller as the path
 * extra of a RESULT_OK intent, then closes that activity.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;

import com.sollerix.coco.view.CropView;

class CropResultListener implements CropView.CropListener{
    final Crop crop;
    CropResultListener(Crop crop){
        this.crop = crop;
    }

    @Override
    public void onCropped(String path) {
        Intent intent = new Intent();
        intent.putExtra("path", path);
        crop.setResult(Activity.RESULT_OK, intent);
        crop.finish();
    }
}
