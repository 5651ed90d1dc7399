package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.preferences.TimezonePrefs;

/**
 * 时区改变后对话框不再提示监听器
 */
class LatestTimeZoneNoRemindListener implements DialogInterface.OnClickListener {
  final GroupCalendarLatestFragment.AddScheduleClickListener helper;
  final TimezonePrefs setting;

  LatestTimeZoneNoRemindListener(GroupCalendarLatestFragment.AddScheduleClickListener helper, TimezonePrefs setting) {
    this.helper = helper;
    this.setting = setting;
  }

  /**
   * Records the choice, then passes false to the timezone setting read by isNotRemind before
   * adding a schedule, and opens the schedule editor.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    MobclickAgent.onEvent(helper.fragment.context, "623_GroupCalendarViewActivity", "时区位置有变更——不再提醒");
    setting.setNotRemind(false);
    helper.openEditor();
  }
}
