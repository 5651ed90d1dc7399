/*
 * Dialog key handler for the view fragment. The back key finishes the activity, and both branches
 * return false, so no key is ever reported as consumed.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ViewExitKeyListener implements DialogInterface.OnKeyListener {
  final GroupCalendarViewFragment.ViewExitHelper helper;

  ViewExitKeyListener(GroupCalendarViewFragment.ViewExitHelper helper) {
    this.helper = helper;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if(keyCode == KeyEvent.KEYCODE_BACK) {
      helper.fragment.getActivity().finish();
      return false;
    }else {
      return false;
    }
  }
}
