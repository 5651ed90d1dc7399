/*
 * Dialog button handler that finishes the activity hosting the task's fragment, closing the whole
 * screen rather than only the dialog.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

/**
 * 退出点击监听器
 */
class LatestExitClickListener implements DialogInterface.OnClickListener {
  final GroupCalendarLatestFragment.LoadGroupInfoTask helper;

  LatestExitClickListener(GroupCalendarLatestFragment.LoadGroupInfoTask helper) {
    this.helper = helper;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    helper.fragment.getActivity().finish();
  }
}
