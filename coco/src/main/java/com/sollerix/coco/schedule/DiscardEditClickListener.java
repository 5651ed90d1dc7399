/*
 * Handles confirming that edits should be discarded. It logs an analytics event and then leaves
 * the editor. Screens opened from a follow flow simply finish. Otherwise, an existing schedule
 * first reopens its group preview with the original calendar id, uuid and group-tab flag.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;

class DiscardEditClickListener implements DialogInterface.OnClickListener {
   final ScheduleFragment fragment;

   DiscardEditClickListener(ScheduleFragment scheduleFragment) {
      fragment = scheduleFragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      MobclickAgent.onEvent(fragment.getActivity(), "5'9_ScheduleFragment", "放弃修改");
      if (fragment.fromFollow) {
         fragment.getActivity().finish();
      } else {
         // A scheduleId of 0 skips the preview, so the editor just closes.
         if (fragment.scheduleId != 0L) {
            Intent intent = new Intent(fragment.getActivity(), GroupSchedulePreviewActivity.class);
            intent.putExtra("id", fragment.originalCalendarId);
            intent.putExtra("uuid", fragment.uuid);
            intent.putExtra("group_tab_add_schedule", fragment.fromGroupTab);
            fragment.getActivity().startActivity(intent);
         }

         fragment.getActivity().finish();
         // Existing schedules finish with no exit animation; a new schedule keeps the default
         // transition.
         if (!fragment.isNewSchedule()) {
            fragment.getActivity().overridePendingTransition(0, 0);
         }
      }
   }
}
