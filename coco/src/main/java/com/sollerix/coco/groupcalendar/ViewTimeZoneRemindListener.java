package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

/**
 * 时区改变后对话框继续提醒监听器
 */
class ViewTimeZoneRemindListener implements DialogInterface.OnClickListener {
  final AddScheduleClickListener viewListener;

  ViewTimeZoneRemindListener(AddScheduleClickListener viewListener) {
    this.viewListener = viewListener;
  }

  /**
   * Records the choice and opens the schedule editor; the reminder setting stays as it is.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    MobclickAgent.onEvent(viewListener.fragment.context, "623_GroupCalendarViewActivity", "时区位置有变更——继续提醒");
    viewListener.openEditor();
  }
}
