/*
 * Click listener for the CalendarAbout screen that records an analytics event and then opens
 * RewardWeActivity.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.mvp.more.vip.rewardwe.RewardWeActivity;

class CalendarAboutRewardListener implements View.OnClickListener {
    final CalendarAbout activity;

    CalendarAboutRewardListener(CalendarAbout _about) {
        this.activity = _about;
    }

    @Override
    public void onClick(View v) {
        // The event is sent through MobclickAgent with the activity as context, before the new
        // screen is started.
        MobclickAgent.onEvent(activity, "690_CalendarAboutt", "打赏我们");
        activity.startActivity(new Intent(activity, RewardWeActivity.class));
    }
}
