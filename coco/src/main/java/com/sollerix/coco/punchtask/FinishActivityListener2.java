package com.sollerix.coco.punchtask;

import android.content.DialogInterface;

class FinishActivityListener2 implements DialogInterface.OnClickListener {
  //外部类
  final ExitConfirmListener owner;

  FinishActivityListener2(ExitConfirmListener listener) {
    owner = listener;
  }

  /**
   * Leaves without writing anything to the task.
   */
  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    owner.activity.finish();
  }
}
