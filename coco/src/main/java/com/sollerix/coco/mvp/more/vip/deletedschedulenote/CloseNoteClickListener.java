/*
 * Closes the deleted-schedule-note screen. If the VipPrefs recovery flag is set, it first asks
 * SyncScheduler to refresh everything and then clears the flag, so a later close skips the refresh
 * unless the flag is set again.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import android.view.View;

import com.sollerix.coco.manager.SyncScheduler;
import com.sollerix.coco.preferences.VipPrefs;

class CloseNoteClickListener implements View.OnClickListener {
  final DeletedScheduleNoteActivity activity;

  CloseNoteClickListener(DeletedScheduleNoteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    VipPrefs prefs = new VipPrefs(activity);
    if (prefs.isRecoverySchNote()) {
      SyncScheduler.refreshAll(activity);
      prefs.setRecoverySchNote(false);
    }
    activity.finish();
  }
}
