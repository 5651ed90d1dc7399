/*
 * A missing or already imported entry is skipped. Type 0 is stored through calendarHelper and any
 * other type through NoteDao under the signed-in account. A non-positive id from either insert
 * shows a toast and leaves the entry unmarked.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.account.AccountManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * Import button of TheImportActivity: stores the shown entry, as a schedule with its times or
 * as a to-do with its deadline and flag, marks it imported and redraws it.
 */
class ImportClickListener implements View.OnClickListener {
	final TheImportActivity activity;

	ImportClickListener(TheImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImportItem item = activity.currentItem;
		if (item == null || item.isImported())
			return;
		long id;
		if (item.getType() == 0) {
			// Times are copied from the editors into the shared schedule before the title is set
			// and the insert runs, so the stored schedule carries them.
			activity.updateScheduleTime();
			activity.schedule.setTitle(activity.contentEdit.getText().toString());
			id = activity.calendarHelper.insert(activity.schedule);
		} else {
			Note note = new Note();
			note.setCreated(new Date());
			note.setModified(new Date());
			note.setTitle(activity.titleEdit.getText().toString());
			note.setPriority(activity.flagState);
			note.setUuid(UUID.randomUUID().toString());
			note.setOwnerId(new AccountManager(activity).getAccount().getUserId());
			note.setDeadline(activity.deadline);
			note.setTags(new ArrayList<String>());
			note.setSyncState("n");
			note.setAlarmTime(new Date(0));
			id = new NoteDao(activity).insert(note);
		}
		if (id <= 0) {
			Toast.makeText(activity, "导入失败", Toast.LENGTH_SHORT).show();
			return;
		}
		item.setImported(true);
		// Only successful imports are counted, and the imported check above keeps a second tap
		// from counting one entry twice.
		activity.importedCount++;
		activity.showItem(activity.currentIndex);
	}
}
