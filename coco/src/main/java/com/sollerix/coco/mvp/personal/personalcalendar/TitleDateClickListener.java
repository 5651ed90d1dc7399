/*
 * Tapping the title date opens the presenter's date picker, then records an analytics event with a
 * fixed category and label.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class TitleDateClickListener implements View.OnClickListener {
    final PersonalCalendarFragment fragment;

    TitleDateClickListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.openDatePicker();
        MobclickAgent.onEvent(fragment.context, "600_MyListFragment", "title日期");
    }
}
