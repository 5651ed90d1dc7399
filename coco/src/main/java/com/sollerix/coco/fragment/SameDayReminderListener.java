/*
 * Click handler that logs an event, passes 0 to toggleReminder, then redraws the reminder views
 * and signals a content change; the other reminder listeners differ only in the value passed and
 * the label.
 */
package com.sollerix.coco.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SameDayReminderListener implements View.OnClickListener {
    final BirthEditFragment fragment;

    SameDayReminderListener(BirthEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "5'9_BirthEditFragment", "选择生日当天提醒");
        fragment.toggleReminder(0L);
        fragment.updateReminderViews();
        fragment.onContentChanged();

    }
}
