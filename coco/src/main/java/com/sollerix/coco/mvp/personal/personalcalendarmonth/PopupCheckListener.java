/*
 * Reacts to a choice in the popup's radio group by starting the fragment's menu animation for the
 * checked id, then removing the popup view from its container in the same call.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

class PopupCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PersonalCalendarMonthFragment fragment;
    final ViewGroup container;
    final View popupView;

    PopupCheckListener(PersonalCalendarMonthFragment fragment,
                       ViewGroup container, View popupView) {
        this.fragment = fragment;
        this.container = container;
        this.popupView = popupView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, final int checkedId) {
        // Heights are read at check time; e.g. a content height of 1000 and a tab group of 120
        // give 1000 to 880.
        fragment.animateMenu(checkedId,
                fragment.contentView.getHeight(),
                fragment.contentView.getHeight() - fragment.tabGroup.getHeight());
        container.removeView(popupView);
    }
}
