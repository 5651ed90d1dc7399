/*
 * Closes the gallery on any tap on a photo by calling the activity's finishWithResult. The tap
 * coordinates are not read.
 */
package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.view.LongPressTarget;

// tap handler (finish on click)
class GalleryPhotoTapListener implements LongPressTarget.OnViewTapListener {
    final GalleryActivity.SimplePagerAdapter adapter;

    GalleryPhotoTapListener(GalleryActivity.SimplePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        adapter.activity.finishWithResult();
    }
}
