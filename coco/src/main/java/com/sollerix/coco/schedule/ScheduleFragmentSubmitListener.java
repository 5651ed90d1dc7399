/*
 * Dialog button handler that hands the press to the fragment's submitSchedule without checking
 * which button was pressed.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class ScheduleFragmentSubmitListener implements DialogInterface.OnClickListener {
   final ScheduleFragment fragment;

   ScheduleFragmentSubmitListener(ScheduleFragment scheduleFragment) {
      fragment = scheduleFragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      fragment.submitSchedule();
   }
}
