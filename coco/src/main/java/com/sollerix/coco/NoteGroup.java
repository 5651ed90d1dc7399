package com.sollerix.coco;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.a.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of NoteList: its title and its notes.
 */
class NoteGroup {
	private String title;
	private List<Note> notes = new ArrayList<Note>();

	NoteGroup(Context context) {
	}

	String getTitle() {
		return title;
	}

	void setTitle(String title) {
		this.title = title;
	}

	List<Note> getNotes() {
		return notes;
	}

	void setNotes(List<Note> notes) {
		this.notes = notes != null ? notes : new ArrayList<Note>();
	}
}
