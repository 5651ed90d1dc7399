/*
 * Starts SearchScheduleNoteListActivity from the week view fragment, with no extras.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.SearchScheduleNoteListActivity;

class SearchClickListener implements View.OnClickListener {
    final WeekViewFragment fragment;

    SearchClickListener(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent mIntent = new Intent(fragment.context, SearchScheduleNoteListActivity.class);
        fragment.startActivity(mIntent);
    }
}
