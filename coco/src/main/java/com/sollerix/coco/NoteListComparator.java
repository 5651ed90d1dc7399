/*
 * Sorts notes by finish time, latest first, with equal times tying at 0. For example, finish times
 * 2000 and 1000 return -1, so 2000 comes first.
 */
package com.sollerix.coco;

import com.sollerix.android.calendar365.calendar.a.Note;

import java.util.Comparator;

class NoteListComparator implements Comparator<Note> {

    final NoteListFragment fragment;

    NoteListComparator(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Note note, Note t1) {
        if (note.getFinishTime().getTime() > t1.getFinishTime().getTime())
            return -1;
        if (note.getFinishTime().getTime() < t1.getFinishTime().getTime())
            return 1;

        return 0;
    }
}
