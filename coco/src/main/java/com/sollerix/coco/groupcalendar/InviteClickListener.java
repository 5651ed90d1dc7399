/*
 * Share-menu handler for in-app invitation: it logs the event, opens InviteUser with the
 * activity's calendarId as "id", then dismisses the menu dialog.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.InviteUser;

/**
 * 邀请点击监听器
 */
class InviteClickListener implements View.OnClickListener {
  final GroupMemberActivity activity;
  final Dialog dialog;

  InviteClickListener(GroupMemberActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    MobclickAgent.onEvent(activity, "600_GroupMemberActivity","365邀请");
    Intent inviteIntent = new Intent(activity,InviteUser.class);
    inviteIntent.putExtra("id", activity.calendarId);
    // Request code 0 tags the invite screen's result for the member activity; the dialog is
    // dismissed after the launch is requested.
    activity.startActivityForResult(inviteIntent, 0);
    dialog.dismiss();
  }
}
