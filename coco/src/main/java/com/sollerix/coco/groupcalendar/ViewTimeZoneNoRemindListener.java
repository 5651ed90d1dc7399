/*
 * Negative-button handler of the timezone dialog built by AddScheduleClickListener. It logs the
 * choice, writes false through setNotRemind on the TimezonePrefs that onClick created, then opens
 * the editor. The next add therefore reads the written value through isNotRemind.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.preferences.TimezonePrefs;

/**
 * 时区改变后对话框不再提示监听器
 */
class ViewTimeZoneNoRemindListener implements DialogInterface.OnClickListener {
  final AddScheduleClickListener viewListener;
  final TimezonePrefs setting;

  ViewTimeZoneNoRemindListener(AddScheduleClickListener viewListener, TimezonePrefs setting) {
    this.viewListener = viewListener;
    this.setting = setting;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MobclickAgent.onEvent(viewListener.fragment.context, "623_GroupCalendarViewActivity", "时区位置有变更——不再提醒");
    setting.setNotRemind(false);
    viewListener.openEditor();
  }
}
