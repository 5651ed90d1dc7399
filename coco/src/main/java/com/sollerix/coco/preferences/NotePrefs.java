/*
 * Reads the number of days used for note deadline display from the private "note_preference" file,
 * returning 10 when no value is stored.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class NotePrefs {
	private SharedPreferences prefs;

	public NotePrefs(Context context) {
		prefs = context.getSharedPreferences("note_preference", Context.MODE_PRIVATE);
	}
	
	public int getDeadlineShowDays() {
		return prefs.getInt("note_deadline_show_days", 10);
	}
}
