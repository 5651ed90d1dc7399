/*
 * Clicking the view opens a confirmation dialog before the trash is emptied. It builds a
 * CustomDialog with a title and message in a dark colour. The confirm button goes to
 * ClearTrashClickListener and the cancel button to DismissClickListener, and each is given this
 * listener so it can reach the activity held here.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import android.graphics.Color;
import android.view.View;

import com.sollerix.coco.view.CustomDialog;

class ClearTrashPromptClickListener implements View.OnClickListener {
  final DeletedScheduleNoteActivity activity;

  ClearTrashPromptClickListener(DeletedScheduleNoteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    CustomDialog.Builder builder = new CustomDialog.Builder(activity);
    builder.setTitle("确定要删除全部日程和待办");
    builder.setTitleColor(Color.parseColor("#1b1d1f"));
    builder.setTitleSize(18);
    builder.setMessage("垃圾桶内全部日程和待办删除后，此操作不能撤销");
    builder.setMessageColor(Color.parseColor("#1b1d1f"));
    builder.setMessageSize(16);
    builder.setPositiveButton("确定删除", new ClearTrashClickListener(this));
    builder.setNegativeButton("取消", new DismissClickListener(this));
    builder.create().show();

  }
}
