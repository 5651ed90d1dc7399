/*
 * On click, logs the join event for a public calendar the user has not joined, then has the
 * fragment run joinGroup.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class JoinActionClickListener implements View.OnClickListener {
    final GroupCalendarViewFragment fragment;

    JoinActionClickListener(GroupCalendarViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.fragment.context, "600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC", "加入");
        this.fragment.joinGroup();
    }
}
