/*
 * Handles the cancel button of the phone input dialog. onClick has an empty body, so pressing
 * cancel runs no code of its own.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
  final MiguCalendarActivity activity;

  CancelDialogClickListener(MiguCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
