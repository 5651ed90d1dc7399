/*
 * Opens the note search screen from ScheduleList with an explicit intent and no extras.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

class SearchNoteClickListener implements android.view.View.OnClickListener {
  final ScheduleList scheduleList;

  public void onClick(View view) {
    Intent intent = new Intent(scheduleList, SearchScheduleNoteListActivity.class);
    scheduleList.startActivity(intent);
  }

  SearchNoteClickListener(ScheduleList scheduleList) {
    this.scheduleList = scheduleList;
  }
}
