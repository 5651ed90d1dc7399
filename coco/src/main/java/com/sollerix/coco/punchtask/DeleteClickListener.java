package com.sollerix.coco.punchtask;

import android.view.View;

import com.sollerix.coco.view.CustomDialog;

class DeleteClickListener implements View.OnClickListener {
  //外部类
  final PunchTaskSetAlarmAcitvity activity;

  DeleteClickListener(PunchTaskSetAlarmAcitvity acitvity) {
    activity = acitvity;
  }

  /**
   * Deletion needs confirmation. Only the positive button deletes; the negative one just
   * dismisses.
   */
  @Override
  public void onClick(View view) {
    CustomDialog.Builder builder = new CustomDialog.Builder(activity);
    builder.setTitle(2131558799);
    builder.setMessage(2131558800);
    builder.setPositiveButton(2131559048, new DeleteConfirmListener(this));
    builder.setNegativeButton(2131558724, new CancelDeleteListener(this));
    CustomDialog customDialog = builder.create();
    customDialog.show();
  }
}
