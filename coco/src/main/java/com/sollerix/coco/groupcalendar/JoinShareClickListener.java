/*
 * Confirm handler for joining a shared calendar by code. It stores the typed code on the fragment,
 * then runs JoinByCodeTask at once if login is enabled, or opens the login prompt otherwise.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.view.LoginPromoteActivity;

/**
 * 加入共享点击监听器
 */
class JoinShareClickListener implements DialogInterface.OnClickListener {
  final GroupCalendarViewFragment fragment;
  final EditText input;

  JoinShareClickListener(GroupCalendarViewFragment fragment, EditText input) {
    this.fragment = fragment;
    this.input = input;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Saved on the fragment before branching, so the code is kept in both cases, including while
    // the login screen is shown.
    fragment.joinCode = input.getText().toString();
    if (AccountHelper.isLoginEnabled(fragment.context)) {
      fragment.new JoinByCodeTask(fragment.context, fragment.calendarId, fragment.joinCode).execute();
    } else {
      Intent intent = new Intent();
      intent.putExtra("hint", "加入共享日历需要先登录哦");
      intent.setClass(fragment.context, LoginPromoteActivity.class);
      // Request code 5 tags the login result returned to the fragment; this path does not start
      // the join task.
      fragment.startActivityForResult(intent, 5);
    }
  }
}
