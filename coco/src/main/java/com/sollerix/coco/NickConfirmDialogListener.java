/*
 * Confirm button of the discard nickname dialog: it reaches the nickname activity through the
 * owning NickSaveClickListener and finishes it, dropping the unsaved edit.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class NickConfirmDialogListener implements DialogInterface.OnClickListener {

    final NickSaveClickListener nickDialog;

    NickConfirmDialogListener(NickSaveClickListener nickDialog) {
        this.nickDialog = nickDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.nickDialog.nickActivity.finish();
    }


}
