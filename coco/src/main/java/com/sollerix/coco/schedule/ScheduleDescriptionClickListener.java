/*
 * Click handler that opens ScheduleDescriptionActivity with the schedule's current description
 * under "des", for a result under request code 3, and logs an analytics event.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ScheduleDescriptionClickListener implements View.OnClickListener {
    final ScheduleFragment fragment;
    ScheduleDescriptionClickListener(ScheduleFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ScheduleDescriptionActivity.class);
        intent.putExtra("des", fragment.schedule.getDescription());
        fragment.startActivityForResult(intent, 3);
        MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "备注");
    }
}
