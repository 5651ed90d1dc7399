/*
 * Dialog button listener for NoteEditFragment whose onClick is empty, so the button does nothing
 * extra.
 */
package com.sollerix.coco.fragment;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final NoteEditFragment fragment;

    NoOpClickListener(NoteEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
