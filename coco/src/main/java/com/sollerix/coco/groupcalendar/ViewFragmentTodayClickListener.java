/*
 * Jumps a group calendar fragment to today, after logging an analytics event that depends on the
 * group's count and location, and chooses month or week switching from the scroll position.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

class ViewFragmentTodayClickListener implements View.OnClickListener {
    final GroupCalendarViewFragment fragment;

    ViewFragmentTodayClickListener(GroupCalendarViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.groupInfo != null) {
            // A count of −1 logs only when the location is "none", counts 2 and 3 share one event,
            // and every other count logs a third; no event is sent when groupInfo is null.
            if (fragment.groupInfo.getCount() == -1) {
                if (fragment.groupInfo.getLocation().equals("none")) {
                    MobclickAgent.onEvent(fragment.context, "600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC", "今");
                }
            } else if (fragment.groupInfo.getCount() == 2 || fragment.groupInfo.getCount() == 3) {
                MobclickAgent.onEvent(fragment.context, "600_GroupCalendarViewActivity_JOIN_Q_G", "今");
            } else {
                MobclickAgent.onEvent(fragment.context, "600_GroupCalendarViewActivity_JOIN_P", "今");
            }
        }
        // At or above frameHeight the month switch is used, otherwise the week switch, both with
        // the current time.
        if (fragment.groupView.isAtTop()) {
            fragment.switchMonth(Calendar.getInstance(), true);
        } else {
            fragment.switchWeek(Calendar.getInstance(), true, true);
        }
    }
}
