/*
 * Click handler that opens ScheduleRepeatActivity for a result under request code 2 and logs an
 * analytics event.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.RepeatJsonCodec;

class ScheduleRepeatClickListener implements View.OnClickListener {
    final ScheduleFragment fragment;
    ScheduleRepeatClickListener(ScheduleFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ScheduleRepeatActivity.class);
        // The repeat rule is sent as a JSON string from RepeatJsonCodec, with the all-day flag
        // next to it.
        intent.putExtra("repeat", RepeatJsonCodec.toJsonString(fragment.schedule));
        intent.putExtra("allday", fragment.schedule.isAllDayEvent());
        fragment.startActivityForResult(intent, 2);
        MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "重复设置");
    }
}
