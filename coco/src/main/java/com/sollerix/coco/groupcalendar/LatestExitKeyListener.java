/*
 * Key handler for the group-info dialog: the back key finishes the fragment's activity, and every
 * other key is ignored.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 退出键监听器
 */
class LatestExitKeyListener implements DialogInterface.OnKeyListener {
  final GroupCalendarLatestFragment.LoadGroupInfoTask helper;

  LatestExitKeyListener(GroupCalendarLatestFragment.LoadGroupInfoTask helper) {
    this.helper = helper;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK)
      helper.fragment.getActivity().finish();
    // Returning false even for back leaves the event unconsumed, so the dialog's default key
    // handling still runs.
    return false;
  }
}
