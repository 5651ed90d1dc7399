package com.sollerix.coco.schedule;

import android.content.DialogInterface;

/**
 * Button handler that takes no action on click.
 */
class TodoPreviewNoOpListener implements DialogInterface.OnClickListener {
  final TodoPreviewActivity activity;

  TodoPreviewNoOpListener(TodoPreviewActivity todoPreviewActivity) {
    activity=todoPreviewActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) { /* nop */ }
}
