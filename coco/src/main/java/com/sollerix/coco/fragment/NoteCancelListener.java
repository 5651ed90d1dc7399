/*
 * Dialog listener for a note dialog's cancel choice; onClick takes no action, so the note and
 * fragment stay unchanged.
 */
package com.sollerix.coco.fragment;

import android.content.DialogInterface;

class NoteCancelListener implements DialogInterface.OnClickListener {
    final NoteEditFragment fragment;

    NoteCancelListener(NoteEditFragment noteEditFragment) {
        fragment = noteEditFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }

}
