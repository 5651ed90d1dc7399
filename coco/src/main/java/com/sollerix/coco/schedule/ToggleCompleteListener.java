/*
 * Toggles a note's completed state from the preview dialog: it closes the dialog, looks up the
 * note, flips its state and saves it with updateAndNotify.
 */
package com.sollerix.coco.schedule;

import android.app.Dialog;
import android.view.View;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.InfoList.BannerInfoItem;

import java.util.Date;

class ToggleCompleteListener implements View.OnClickListener {

	final SchedulePreviewDialog owner;

	final Dialog dialog;

	final BannerInfoItem remind;

	ToggleCompleteListener(
			SchedulePreviewDialog owner, Dialog dialog, BannerInfoItem remind
	) {
		super();
		this.owner = owner;
		this.dialog = dialog;
		this.remind = remind;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		Note note;
		NoteDao noteDao = new NoteDao(owner.context);
		String detail = remind.getDetail();
		long id = remind.getId();
		// The note is found by the uuid in detail when r.a(detail) is false, otherwise by the item
		// id; if no note is found, nothing changes.
		if (!r.a(detail)) {
			note = noteDao.getNoteByUuid(detail);
		} else {
			note = noteDao.getNoteById(id);
		}

		if (note != null) {
			int state = note.getState();
			// Only states 0 and 1 swap. Any other state is kept and takes the else branch below,
			// which sets the finish time to epoch 0.
			if (state == 0) {
				state = 1;
			} else if (state == 1) {
				state = 0;
			}
			note.setState(state);
			if (state == 1) {
				note.setFinishTime(new Date());
				note.setAlarmTime(new Date(0L));
			} else {
				note.setFinishTime(new Date(0L));
				note.setAlarmTime(note.getAlarmTime());
			}

			noteDao.updateAndNotify(note);
		}
	}

}
