/*
 * Click handler that logs an event and passes 10080, seven times the day-before listener's value,
 * to toggleReminder, then redraws the reminder views and signals a content change.
 */
package com.sollerix.coco.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class WeekBeforeReminderListener implements View.OnClickListener {
    final BirthEditFragment fragment;

    WeekBeforeReminderListener(BirthEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "5'9_BirthEditFragment", "选择提前一周提醒");
        fragment.toggleReminder(10080L);
        fragment.updateReminderViews();
        fragment.onContentChanged();
    }
}
