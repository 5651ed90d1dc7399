/*
 * Handles a tap on the bottom ad of the month view by asking the presenter to open the event
 * detail, then logging two analytics events.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class BottomAdClickListener implements View.OnClickListener {
    final PersonalCalendarFragment fragment;

    BottomAdClickListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.openEventDetail();
        // The first event reuses the list fragment's shared id with a label; the second is a
        // separate ad-click id with no label.
        MobclickAgent.onEvent(fragment.getActivity(), "623_MyListFragment", "月视图底部广告");
        MobclickAgent.onEvent(fragment.getActivity(), "640_ad_MyListFragment_bottom_click");
    }
}
