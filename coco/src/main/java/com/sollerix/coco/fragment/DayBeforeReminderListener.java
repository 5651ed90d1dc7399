/*
 * Click handler that logs an event, passes 1440 to the fragment's toggleReminder, redraws the
 * reminder views and then reports a content change, in that order so the redraw sees the toggled
 * state.
 */
package com.sollerix.coco.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DayBeforeReminderListener implements View.OnClickListener {
    final BirthEditFragment fragment;

    DayBeforeReminderListener(BirthEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "5'9_BirthEditFragment", "选择提前一天提醒");
        fragment.toggleReminder(1440L);
        fragment.updateReminderViews();
        fragment.onContentChanged();

    }
}
