/*
 * View click listener that forwards each click to the owning NoteEditFragment's saveNote, making
 * the view a save control.
 */
package com.sollerix.coco.fragment;

import android.view.View;

class NoteEditClickListener implements View.OnClickListener {
    final NoteEditFragment fragment;

    NoteEditClickListener(NoteEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveNote();
    }

}
