package com.sollerix.coco.schedule;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.R;

class DeleteTodoClickListener implements DialogInterface.OnClickListener {
  final TodoPreviewActivity activity;

  DeleteTodoClickListener(TodoPreviewActivity todoPreviewActivity) {
    activity=todoPreviewActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // finish runs only after deleteNote returns. Any exception skips it, which keeps the screen
    // open and shows the delete-failed toast.
    try {
      new NoteDao(activity).deleteNote(activity.todo.getId());
      activity.finish();
    } catch (Exception e) {
      e.printStackTrace();
      Toast.makeText(activity, activity.getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
    }
  }
}
