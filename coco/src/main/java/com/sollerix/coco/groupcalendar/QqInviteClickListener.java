/*
 * Invite handler that logs the QQ event and has the member activity share to the "qq" target; it
 * dismisses no dialog.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class QqInviteClickListener implements View.OnClickListener {
  final GroupMemberActivity activity;

  QqInviteClickListener(GroupMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MobclickAgent.onEvent(activity, "600_GroupMemberActivity","qq邀请");
    activity.shareTo("qq");
  }
}
