/*
 * Closes the member activity's menuDialog, which is read at click time, so it dismisses whichever
 * menu is held there then.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
  final GroupMemberActivity activity;

  DismissDialogListener(GroupMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.menuDialog.dismiss();
  }
}
