package com.sollerix.android.calendar365.calendar.note;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The note list's two groups. Today's notes are NoteDao's recent notes (finished since midnight,
 * pending with a near deadline, or important), as on the today card; the earlier notes are all
 * other non-deleted notes.
 */
public class NoteStore {
    private final NoteDao noteDao;

    public NoteStore(Context context) {
        noteDao = new NoteDao(context);
    }

    public List<Note> getTodayNotes() {
        return noteDao.getRecentNotes();
    }

    public List<Note> getEarlyNotes() {
        Set<Long> todayIds = new HashSet<Long>();
        for (Note note : getTodayNotes()) {
            todayIds.add(note.getId());
        }
        List<Note> notes = new ArrayList<Note>();
        for (Note note : noteDao.getAllNotes()) {
            if (!todayIds.contains(note.getId())) {
                notes.add(note);
            }
        }
        return notes;
    }
}
