/*
 * Toggles whether this group is pinned to the top. The shared TopPrefs store gives the current
 * state, the toggle icon is swapped to match, and the group id is removed or added. Every tap then
 * broadcasts the coco_action_group_cal_put_top_update action.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.R;

class PutTopClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;
    final com.sollerix.coco.preferences.TopPrefs topManager;

    PutTopClickListener(GroupDetailActivity activity, com.sollerix.coco.preferences.TopPrefs topManager) {
        this.activity = activity;
        this.topManager = topManager;
    }

    @Override
    public void onClick(View v) {
        if (topManager.containsCalendarId(activity.groupId)) {
            activity.topToggle.setImageResource(2131165643);
            topManager.removeCalendarId(activity.groupId);
        } else {
            activity.topToggle.setImageResource(R.drawable.calendar_top_selected);
            topManager.addCalendarId(activity.groupId);
        }
        activity.sendBroadcast(new Intent("coco_action_group_cal_put_top_update"));
    }
}
