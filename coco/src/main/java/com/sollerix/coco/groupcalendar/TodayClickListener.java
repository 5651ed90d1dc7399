/*
 * Back-to-today button. If the adapter holds today, the list jumps so today's row sits at the top
 * and the button is hidden. A negative position means today isn't loaded, so loadDate fetches it
 * instead.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class TodayClickListener implements View.OnClickListener {
    final GroupCalendarTimeFragment fragment;

    TodayClickListener(GroupCalendarTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.context, "621_GroupSingleScheduleList", "点击回今天");

        int index = fragment.adapter.getPositionOfDate(fragment.today);
        if (index >= 0) {
            fragment.listView.setSelectionFromTop(index, 0);
            fragment.todayButton.setVisibility(View.GONE);
        } else {
            fragment.loadDate(fragment.today);
        }
    }
}
