/*
 * Dialog button listener for GalleryActivity whose click does no work of its own; any closing is
 * left to the dialog.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class GalleryDismissListener implements DialogInterface.OnClickListener {

    final GalleryActivity activity;

    GalleryDismissListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

    }
}
