/*
 * Cancel button of the discard nickname dialog built by NickSaveClickListener; the body is empty,
 * so nothing here finishes the screen or touches the edit.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class NickCancelDialogListener implements DialogInterface.OnClickListener {

    final NickSaveClickListener saveClickListener;

    NickCancelDialogListener(NickSaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

    }


}
