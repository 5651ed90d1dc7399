/*
 * Join button handler: records the same not-joined public-calendar join event, then calls the
 * fragment's joinGroup to start joining.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class JoinClickListener implements View.OnClickListener {
    final GroupCalendarViewFragment fragment;

    JoinClickListener(GroupCalendarViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.fragment.context, "600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC", "加入");
        this.fragment.joinGroup();
    }
}
