/*
 * Handles the back-to-today tap. It passes showAdOrSelectToday whether the info list is at its
 * top, together with an ad provider that may be null, and then logs an analytics event.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.app.Activity;
import android.view.View;

import app.ads.BackTodayAd;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.MainTab;

// Returns the calendar to today
class TodayClickListener implements View.OnClickListener {
    final PersonalCalendarFragment fragment;

    TodayClickListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        BackTodayAd callback = null;
        if (activity != null) {
            // The cast assumes the host activity is a MainTab. A fragment with no activity passes
            // a null provider instead.
            callback = ((MainTab) activity).getAdProvider();
        }
        fragment.presenter.showAdOrSelectToday(fragment.infoListView.isAtTop(), callback);
        MobclickAgent.onEvent(fragment.context, "600_MyListFragment", "回今天");
    }
}
