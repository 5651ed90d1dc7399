/*
 * Sends each click on its view to the GalleryActivity's showRemoveDialog, doing nothing else.
 */
package com.sollerix.coco;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRemoveDialog();
    }
}
