/*
 * Resets the schedule and note search screen when the clear button is tapped. It empties the box,
 * hides the button, clears the result lists and refocuses the field.
 */
package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchScheduleClearListener implements View.OnClickListener {

    final SearchScheduleNoteListActivity activity;

    SearchScheduleClearListener(SearchScheduleNoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
        activity.clearButton.setVisibility(View.GONE);

        // The schedule list is reset only when the screen searches schedules too. The note list
        // is always reset.
        if (!activity.onlySearchNote)
            activity.scheduleFragment.clearResults();
        activity.noteFragment.clearResults();
        activity.searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips keyboard visibility, so a keyboard that is already open gets
        // hidden instead of shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
