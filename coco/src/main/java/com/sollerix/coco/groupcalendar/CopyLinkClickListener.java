/*
 * Share-menu handler for the copy-link option: it logs the event, has the member activity share to
 * the "link" target, then closes the dialog.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Dialog;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CopyLinkClickListener implements View.OnClickListener {
  final GroupMemberActivity activity;
  final Dialog dialog;

  CopyLinkClickListener(GroupMemberActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    MobclickAgent.onEvent(activity, "600_GroupMemberActivity", "复制剪贴板");
    activity.shareTo("link");
    // Dismissal comes after shareTo, so the dialog closes once sharing has been started.
    dialog.dismiss();
  }
}
