/*
 * Negative button of the delete-confirmation dialog built by DeleteClickListener; it only
 * dismisses the dialog, so the task stays unchanged.
 */
package com.sollerix.coco.punchtask;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
  //外部类
  final DeleteClickListener owner;

  CancelDeleteListener(DeleteClickListener listener) {
    owner = listener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
