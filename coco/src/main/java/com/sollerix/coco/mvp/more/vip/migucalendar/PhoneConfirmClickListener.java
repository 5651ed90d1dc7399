/*
 * On confirm in the phone input dialog, reads the activity's phoneEditText, trims whitespace at
 * both ends, and passes the number to presenter.applyMember. It depends on showPhoneInputDialog
 * having set phoneEditText first.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.content.DialogInterface;

class PhoneConfirmClickListener implements DialogInterface.OnClickListener {
  final MiguCalendarActivity activity;

  PhoneConfirmClickListener(MiguCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.presenter.applyMember(activity.phoneEditText.getText().toString().trim());
  }
}
