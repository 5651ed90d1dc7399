/*
 * Click listener that saves AllEdit's current fragment. When the fragment's type no longer matches
 * the record type named in the launching intent, it first marks the old record deleted.
 */
package com.sollerix.coco;

import android.view.View;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.a.NoteDao;

class AllEditSaveClickListener implements View.OnClickListener {
    final AllEdit edit;

    AllEditSaveClickListener(final AllEdit activity) {
        edit = activity;
    }

    @Override
    public void onClick(final View view) {
        // The intent's "type" extra sets the expected fragment type: 0 for "schedule", 2 for
        // "note". On a mismatch, the record with the intent's "id" is marked deleted. A missing id
        // reads as 0.
        if ("schedule".equals(edit.getIntent().getStringExtra("type"))) {
            if (edit.currentFragment().getFragmentType() != 0) {
                CalendarScheduleStore dao = new CalendarScheduleStore(edit);
                dao.markScheduleDeleted(
                        edit.getIntent().getLongExtra("id", 0));
            }
        } else if ("note".equals(edit.getIntent().getStringExtra("type"))) {
            if (edit.currentFragment().getFragmentType() != 2) {
                NoteDao dao = new NoteDao(edit);
                dao.markDeleted(edit.getIntent().getLongExtra("id", 0));
            }
        }
        // Runs for every type value, including a missing or unknown one, so the fragment always
        // saves.
        edit.currentFragment().saveEdits();
    }
}
