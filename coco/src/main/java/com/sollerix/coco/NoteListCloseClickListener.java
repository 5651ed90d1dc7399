/*
 * Finishes the activity hosting the note list fragment on click, which closes the fragment along
 * with it.
 */
package com.sollerix.coco;

import android.view.View;

class NoteListCloseClickListener implements View.OnClickListener {
    final NoteListFragment fragment;

    NoteListCloseClickListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
