/*
 * Dialog button handler that logs the admin-application choice and then asks the fragment to send
 * the request through requestAdmin; the button index is ignored.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

/**
 * 申请管理员点击监听
 */
class ApplyAdminClickListener implements DialogInterface.OnClickListener {
  final GroupCalendarViewFragment fragment;

  ApplyAdminClickListener(GroupCalendarViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MobclickAgent.onEvent(fragment.context, "623_GroupCalendarViewActivity", "申请管理员");
    fragment.requestAdmin();
  }
}
