/*
 * Handles the add-schedule tap in a group calendar view. A shared calendar must have a network
 * connection, and group info must be loaded. Users whose group info count is 2 or 3 (logged as
 * admin or owner) go on; everyone else gets the admin-application dialog. Users who go on either
 * see the timezone dialog first or go straight to the editor, and both dialog buttons end in
 * openEditor.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.preferences.TimezonePrefs;
import com.sollerix.coco.schedule.GroupScheduleActivity;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.view.CustomDialog;

/**
 * 添加日程事件监听器
 */
class AddScheduleClickListener implements View.OnClickListener {
  /**
   * Fragment whose context, isPersonal, groupInfo, calendarId and selectedDate are read at each
   * click rather than copied, so later updates on the fragment are seen.
   */
  final GroupCalendarViewFragment fragment;

  AddScheduleClickListener(GroupCalendarViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Personal calendars skip the network check. For shared ones, the toast ends the click and
    // nothing opens.
    if (!fragment.isPersonal && !NetworkHelper.isNetworkAvailable(fragment.context)){
      Toast.makeText(fragment.context, 2131559149,Toast.LENGTH_SHORT).show();
      return;
    }
    // openEditor reads the title from groupInfo, so no path may reach it while groupInfo is null.
    if(fragment.groupInfo==null)
      return;
    if(fragment.groupInfo.getCount() == 2 || fragment.groupInfo.getCount() == 3) {
      MobclickAgent.onEvent(fragment.context, "623_GroupCalendarViewActivity", "管理员、群主-click");
      final TimezonePrefs setting = new TimezonePrefs(fragment.context);
      // While this flag is true, the timezone dialog is shown first, and its buttons open the
      // editor.
      if(setting.isNotRemind()) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(fragment.context);
        customBuilder.setCancelable(true);
        customBuilder.setMessage("发现您所在时区位置有变更， 特别提醒365日历中的记录为您当前所在地时间。");
        customBuilder.setNegativeButton("不再提醒 ", new ViewTimeZoneNoRemindListener(this, setting));
        customBuilder.setPositiveButton("继续提醒",
            new ViewTimeZoneRemindListener(this));
        CustomDialog dialog = customBuilder.create();
        dialog.show();
      } else {
        MobclickAgent.onEvent(fragment.context, "600_GroupCalendarViewActivity_JOIN_Q_G","添加日程");
        openEditor();
      }
    } else {
      MobclickAgent.onEvent(fragment.context, "623_GroupCalendarViewActivity", "非管理员、群主-click");
      fragment.showAdminApplyDialog();
    }
  }

  /** Opens the new schedule's editor; the add button and both buttons of the timezone dialog call it. */
  void openEditor() {
    Intent intent = new Intent(fragment.context, GroupScheduleActivity.class);
    intent.putExtra("calendar", fragment.calendarId);
    intent.putExtra("calendarName", fragment.groupInfo.getTitle());
    intent.putExtra("starttime", fragment.selectedDate.getTimeInMillis());

    // Request code 3 tags the editor's result when it is delivered back to the fragment.
    fragment.startActivityForResult(intent, 3);
  }
}
