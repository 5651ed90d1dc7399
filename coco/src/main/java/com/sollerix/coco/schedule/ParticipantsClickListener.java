/*
 * Opens the full participant list of a followed schedule for result, with request code 2, after
 * logging an analytics event. It turns the participants into a user list through a JSON
 * round-trip, adds a source value chosen from canEdit and the access type, and picks which
 * calendar id and uuid the list screen gets. Nothing opens when the list is null or empty.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.ScheduleUser;

import java.util.ArrayList;

class ParticipantsClickListener implements View.OnClickListener
{
    final FollowSchedulePreviewActivity activity;  // 该监听类所属的FollowSchedulePreviewActivity实例。

    /**
     * 构造函数。
     *
     * @param activity 该监听类所属的FollowSchedulePreviewActivity实例。
     */
    ParticipantsClickListener(FollowSchedulePreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v)
    {
        MobclickAgent.onEvent(activity, "640_FollowSchedulePreviewActivity", "参与者模块click");

        // 显示日程完整的参与人列表。
        ArrayList<ScheduleUser> scheduleUsers;
        // The JSON round-trip yields an ArrayList of ScheduleUser, which the intent carries as a
        // Serializable extra.
        scheduleUsers = activity.participants.parseUsers(activity.participants.toJson());
        if (scheduleUsers != null) {
            if (scheduleUsers.size()>0){
                Intent intent = new Intent(activity, ScheduleUserListActivity.class);
                intent.putExtra("list", scheduleUsers);
                intent.putExtra("people_num", activity.participants.getCount());


                // Editable with access type 91 or 92 gives source 2, with 94 or 95 gives 1, with
                // any other type no source extra at all; not editable always gives 3.
                if (activity.canEdit) {
                    if ((activity.schedule2.getAccessType() == 91)
                            || (activity.schedule2.getAccessType() == 92)) {
                        intent.putExtra("source",2);
                    }else if ((activity.schedule2.getAccessType() == 94)
                            || (activity.schedule2.getAccessType() == 95)){
                        intent.putExtra("source",1);
                    }
                }else {
                    intent.putExtra("source",3);

                }
                // For a schedule in the shared calendar, scid and suuid are sent instead of the
                // schedule's own calendarId and uuid.
                if (activity.schedule2.getCalendarId() == activity.scheduleDao.getSharedCalendarId()) {
                    intent.putExtra("cid", activity.schedule2.getScid());
                    intent.putExtra("uuid", activity.schedule2.getSuuid());
                } else {
                    intent.putExtra("cid", activity.schedule2.getCalendarId());
                    intent.putExtra("uuid", activity.schedule2.getUuid());
                }
                activity.startActivityForResult(intent,2);
            }
        }
    }
}
