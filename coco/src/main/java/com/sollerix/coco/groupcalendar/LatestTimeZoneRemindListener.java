package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

/**
 * 时区改变后对话框继续提醒监听器
 */
class LatestTimeZoneRemindListener implements DialogInterface.OnClickListener {
  final GroupCalendarLatestFragment.AddScheduleClickListener helper;

  LatestTimeZoneRemindListener(GroupCalendarLatestFragment.AddScheduleClickListener helper) {
    this.helper = helper;
  }

  /**
   * Records the "keep reminding" choice and opens the schedule editor; the dialog closes through
   * its own button handling.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    MobclickAgent.onEvent(helper.fragment.context, "623_GroupCalendarViewActivity", "时区位置有变更——继续提醒");
    helper.openEditor();
  }
}
