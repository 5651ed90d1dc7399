/*
 * Shows a confirmation dialog when its view is clicked. OK runs DeleteConfirmListener, which
 * deletes the task, and Cancel runs CancelDeleteListener, which only dismisses. Both get this
 * listener so they can reach the activity.
 */
package com.sollerix.coco.punchtask;

import android.view.View;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

class DeleteClickListener implements View.OnClickListener {
  //外部类
  final PunchTaskSetAlarmAcitvity activity;

  DeleteClickListener(PunchTaskSetAlarmAcitvity acitvity) {
    activity = acitvity;
  }

  @Override
  public void onClick(View view) {
    CustomDialog.Builder builder = new CustomDialog.Builder(activity);
    builder.setTitle(R.string.delete_punch_task_content);
    builder.setMessage(R.string.delete_punch_task_title);
    builder.setPositiveButton(R.string.ok, new DeleteConfirmListener(this));
    builder.setNegativeButton(R.string.cancel, new CancelDeleteListener(this));
    CustomDialog customDialog = builder.create();
    customDialog.show();
  }
}
