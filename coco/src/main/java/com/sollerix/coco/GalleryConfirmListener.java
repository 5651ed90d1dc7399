package com.sollerix.coco;

import android.view.View;

/**
 * The title bar's back button leaves the gallery as Back does, returning the edited list in edit
 * mode.
 */
class GalleryConfirmListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryConfirmListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
