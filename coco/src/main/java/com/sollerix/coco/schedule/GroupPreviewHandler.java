/*
 * Opens the group schedule preview for the fragment's current schedule once a positive result is
 * posted to this handler, then finishes the hosting activity. The preview receives the calendar
 * id, the uuid and the fragment's fromGroupTab flag.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;

class GroupPreviewHandler extends Handler {
    final ScheduleFragment fragment;

    GroupPreviewHandler(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a non-null Long, because unboxing a null throws. A result of 0 or less
        // only falls through to super.handleMessage.
        long result = (Long) msg.obj;
        if (result > 0) {
            Intent intent = new Intent(fragment.getActivity(), GroupSchedulePreviewActivity.class);
            intent.putExtra("id", fragment.schedule.getCalendarId());
            intent.putExtra("uuid", fragment.schedule.getUuid());
            intent.putExtra("group_tab_add_schedule", fragment.fromGroupTab);
            // When the fragment came from following, RESULT_OK is set on the current activity.
            // Otherwise FLAG_ACTIVITY_FORWARD_RESULT passes the preview's eventual result to
            // whoever started the current activity.
            if (fragment.fromFollow) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            }
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().finish();
        }
        super.handleMessage(msg);
    }
}
