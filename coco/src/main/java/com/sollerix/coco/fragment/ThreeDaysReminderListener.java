/*
 * Click handler that logs an event and passes 4320, three times the day-before listener's value,
 * to toggleReminder, then redraws the reminder views and signals a content change.
 */
package com.sollerix.coco.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ThreeDaysReminderListener implements View.OnClickListener {
    final BirthEditFragment fragment;

    ThreeDaysReminderListener(BirthEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "5'9_BirthEditFragment", "选择提前三天提醒");
        fragment.toggleReminder(4320L);
        fragment.updateReminderViews();
        fragment.onContentChanged();

    }
}
