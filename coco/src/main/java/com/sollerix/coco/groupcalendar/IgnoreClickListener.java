/*
 * Dialog button handler for the ignore choice. It only logs an analytics event and changes no
 * state on the fragment.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

/**
 * 忽略点击监听器
 */
class IgnoreClickListener implements DialogInterface.OnClickListener {
  final GroupCalendarViewFragment fragment;

  IgnoreClickListener(GroupCalendarViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MobclickAgent.onEvent(fragment.context, "623_GroupCalendarViewActivity", "忽略");
  }
}
