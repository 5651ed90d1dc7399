package com.sollerix.coco.schedule;

import android.text.Editable;

import com.sollerix.coco.AfterTextWatcher;
import com.sollerix.coco.view.CustomDialog;

/**
 * Caps the note at 3000 characters, the limit of the schedule description it stands for: the
 * excess typed just before the cursor is cut and the user is told.
 */
class NoteEditWatcher extends AfterTextWatcher {
	final ScheduleNoteActivity activity;

	NoteEditWatcher(ScheduleNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 3000) {
			int selectionStart = activity.noteEdit.getSelectionStart();
			int selectionEnd = activity.noteEdit.getSelectionEnd();
			int excess = s.length() - 3000;
			s.delete(Math.max(0, selectionStart - excess), selectionEnd);
			CustomDialog.Builder builder = new CustomDialog.Builder(activity);
			builder.setTitle("字数上限3000字");
			builder.setPositiveButton("我知道了", null);
			builder.create().show();
		}
	}
}
