package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Shared by CalendarAbout's rate and feedback rows. The feedback row opens Feedback; the rate row
 * takes the same path as the first section's rate row (the store page).
 */
class AboutClickListener implements View.OnClickListener {
    final CalendarAbout activity;

    AboutClickListener(CalendarAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback) {
            MobclickAgent.onEvent(activity, "600_CalendarAboutt", "意见反馈");
            activity.startActivity(new Intent(activity, Feedback.class));
        } else {
            new CalendarRateClickListener(activity).onClick(v);
        }
    }
}
