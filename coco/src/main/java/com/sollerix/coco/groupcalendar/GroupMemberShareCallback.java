/*
 * Share-result handler for the member activity that overrides only failure: a failure with a
 * reason shows the removed dialog, and one without a reason shows a short toast.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sollerix.coco.share.ShareHelper;

class GroupMemberShareCallback extends ShareHelper.BaseShareHandler {
  final GroupMemberActivity activity;

  GroupMemberShareCallback(GroupMemberActivity activity, ShareHelper shareHelper, Context context, ShareHelper.InviteInfo inviteInfo) {
    // The qualified super call is needed because BaseShareHandler is an inner class bound to a
    // ShareHelper instance.
    shareHelper.super(context, inviteInfo);
    this.activity = activity;
  }

  @Override
  public void onFailure(ShareHelper.ShareResponse response) {
    if (!TextUtils.isEmpty(response.reason))
      activity.showRemovedDialog();
    else
      Toast.makeText(activity, 2131559342, Toast.LENGTH_SHORT).show();
  }
}
