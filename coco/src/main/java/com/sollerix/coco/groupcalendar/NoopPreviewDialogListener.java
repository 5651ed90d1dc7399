/*
 * Dialog button handler whose onClick does nothing; it keeps a reference to the
 * GroupPreviewDetailActivity but never reads it.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class NoopPreviewDialogListener implements DialogInterface.OnClickListener{
    final GroupPreviewDetailActivity activity;
    NoopPreviewDialogListener(GroupPreviewDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
