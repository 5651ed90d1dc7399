/*
 * Starts SearchScheduleNoteListActivity from the note list fragment with "is_only_search_note" set
 * to true, marking the search as limited to notes.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

class NoteListSearchClickListener implements View.OnClickListener {
    final NoteListFragment fragment;

    NoteListSearchClickListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, SearchScheduleNoteListActivity.class);
        intent.putExtra("is_only_search_note", true);
        fragment.startActivity(intent);
    }
}
