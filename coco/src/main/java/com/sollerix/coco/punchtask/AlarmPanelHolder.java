/*
 * Handles clicks on a task's alarm toggle in PunchTaskSetAlarmAcitvity, and the first click also
 * enables the save button. Turning the alarm on happens at once and shows the time row and the
 * arrow. Turning it off first asks for confirmation; OK runs AlarmToggleConfirmListener, which
 * uses the four views held here.
 */
package com.sollerix.coco.punchtask;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

import java.util.Calendar;

class AlarmPanelHolder implements View.OnClickListener {
  //外部类
  final PunchTaskSetAlarmAcitvity activity;
  final ImageView toggleIcon;
  final RelativeLayout timeLayout;
  final ImageView arrowIcon;
  final ImageView offIcon;

  AlarmPanelHolder(PunchTaskSetAlarmAcitvity acitvity,
          ImageView imageView, RelativeLayout relativeLayout, ImageView imageView1, ImageView imageView2) {
    activity = acitvity;
    toggleIcon = imageView;
    timeLayout = relativeLayout;
    arrowIcon = imageView1;
    offIcon = imageView2;
  }

  @Override
  public void onClick(View view) {
    if (!activity.hasChanges) {
      activity.hasChanges = true;
      activity.saveButton.setEnabled(true);
      activity.saveButton.setTextColor(activity.getResources().getColorStateList(2131034353));
    }

    if (!activity.taskItem.isOpenAlarm()) {
      // When r.a accepts the stored hour-minute text, the pending alarm time defaults to the
      // current clock time; otherwise the activity's existing hour and minute are kept.
      if (r.a(activity.taskItem.getHourMin())) {
        Calendar calendar = Calendar.getInstance();
        activity.hour = calendar.get(Calendar.HOUR_OF_DAY);
        activity.minute = calendar.get(Calendar.MINUTE);
      }
      TaskItem taskItem = activity.taskItem;
      // Inside this branch the flag is false, so inverting it turns the alarm on.
      taskItem.setOpenAlarm(!taskItem.isOpenAlarm());
      toggleIcon.setBackgroundResource(2131165644);
      timeLayout.setVisibility(View.VISIBLE);
      arrowIcon.setVisibility(View.VISIBLE);
      offIcon.setVisibility(View.GONE);

    } else {
      CustomDialog.Builder builder = new CustomDialog.Builder(activity);
      builder.setTitle(R.string.close_punch_task_alarm_title);
      builder.setMessage(R.string.close_punch_task_alarm_content);
      builder.setPositiveButton(R.string.ok, new AlarmToggleConfirmListener(this));
      builder.setNegativeButton(R.string.cancel, new SwitchPanelListener(this));
      CustomDialog customDialog = builder.create();
      customDialog.show();
    }
  }
}
