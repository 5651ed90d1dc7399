/*
 * Dialog button handler that calls clearDelete on the fragment's schedule before submitSchedule,
 * so the submission sees the cleared state.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class ClearDeleteClickListener implements DialogInterface.OnClickListener {
   final ScheduleFragment fragment;

   ClearDeleteClickListener(ScheduleFragment scheduleFragment) {
      fragment = scheduleFragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      fragment.schedule.clearDelete();
      fragment.submitSchedule();
   }
}
