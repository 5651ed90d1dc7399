package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.GroupScheduleActivity;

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
    Intent intent = new Intent(viewListener.fragment.context, GroupScheduleActivity.class);
    intent.putExtra("calendar", viewListener.fragment.calendarId);
    intent.putExtra("calendarName", viewListener.fragment.groupInfo.getTitle());
    intent.putExtra("starttime", viewListener.fragment.selectedDate.getTimeInMillis());
    viewListener.fragment.startActivityForResult(intent, 3);
  }
}
