/*
 * Handler that receives the id of a newly joined shared schedule in msg.obj. A positive id is
 * stored on the activity and a hint toast is shown, and the action buttons are rebound only when
 * loadSchedule reports success.
 */
package com.sollerix.coco.schedule;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class FollowScheduleHandler extends Handler {
    final FollowSchedulePreviewActivity activity;

    FollowScheduleHandler(FollowSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must hold a Long: any other type fails the cast, and null fails when unboxed.
        long newScheduleId = (long) msg.obj;
        if (newScheduleId > 0) {
            Toast.makeText(activity, "参加后的共享日程可以在个人日历中查看并设置提醒时间和类别", Toast.LENGTH_SHORT).show();
            activity.scheduleId = newScheduleId;
            if (activity.loadSchedule()) {
                activity.bindActionButtons();
            }
        }
        super.handleMessage(msg);
    }
}
