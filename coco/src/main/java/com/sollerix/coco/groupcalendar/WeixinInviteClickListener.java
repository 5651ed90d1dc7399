/*
 * Invite handler that logs the "weixin" event and has the member activity share to the "weixin"
 * target; it dismisses no dialog.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class WeixinInviteClickListener implements View.OnClickListener {
  final GroupMemberActivity activity;

  WeixinInviteClickListener(GroupMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MobclickAgent.onEvent(activity, "600_GroupMemberActivity","微信邀请");
    activity.shareTo("weixin");
  }
}
