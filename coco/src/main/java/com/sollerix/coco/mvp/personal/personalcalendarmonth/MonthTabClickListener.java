/*
 * Forwards the month add-button tap to the presenter, with the hosting MainTab's ad provider when
 * one is available.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;

import app.ads.BackTodayAd;

import com.sollerix.coco.MainTab;

class MonthTabClickListener implements View.OnClickListener {
    final PersonalCalendarMonthFragment fragment;

    MonthTabClickListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BackTodayAd callback = null;
        // The cast assumes the host activity is a MainTab.
        MainTab activity = (MainTab) fragment.getActivity();
        // A detached fragment has no activity, so callback stays null, and the presenter is still
        // called with that null.
        if (activity != null) {
            callback = activity.getAdProvider();
        }
        fragment.presenter.onAddButtonClick(callback);
    }
}
