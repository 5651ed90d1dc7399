/*
 * Dialog button listener that finishes the activity reached through its ExitConfirmListener, so
 * edits are dropped without being written.
 */
package com.sollerix.coco.punchtask;

import android.content.DialogInterface;

class ExitWithoutSavingListener implements DialogInterface.OnClickListener {
  //外部类
  final ExitConfirmListener owner;

  ExitWithoutSavingListener(ExitConfirmListener listener) {
    owner = listener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    owner.activity.finish();
  }
}
