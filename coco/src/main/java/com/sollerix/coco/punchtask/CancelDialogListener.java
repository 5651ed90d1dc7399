/*
 * Dialog button listener that only dismisses its dialog, leaving the activity open; it is
 * constructed with an ExitConfirmListener.
 */
package com.sollerix.coco.punchtask;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
  //外部类
  final ExitConfirmListener owner;

  CancelDialogListener(ExitConfirmListener listener) {
    owner = listener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
