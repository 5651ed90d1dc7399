/*
 * Dialog button handler that only delegates to the fragment's navigateAfterSave; the dialog and
 * the pressed button are ignored.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class ScheduleFragmentConfirmListener implements DialogInterface.OnClickListener {
   final ScheduleFragment fragment;

   ScheduleFragmentConfirmListener(ScheduleFragment scheduleFragment) {
      fragment = scheduleFragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      fragment.navigateAfterSave();
   }
}
