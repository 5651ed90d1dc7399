/*
 * On click, opens ScheduleUrlActivity with the fragment's schedule URL. It uses request code 7, so
 * the result returns to the fragment, and then logs an analytics event.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ScheduleUrlClickListener implements View.OnClickListener {
    final ScheduleFragment fragment;

    ScheduleUrlClickListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ScheduleUrlActivity.class);
        intent.putExtra("url", fragment.schedule.getUrl());
        fragment.startActivityForResult(intent, 7);
        MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "链接点击");
    }
}
