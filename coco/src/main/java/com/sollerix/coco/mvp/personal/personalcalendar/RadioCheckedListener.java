/*
 * On a tab change, animates the fragment's tab group to the checked id and removes a view from a
 * container.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PersonalCalendarFragment fragment;
    final ViewGroup container;
    final View child;


    RadioCheckedListener(PersonalCalendarFragment fragment, ViewGroup container, View child) {
        this.fragment = fragment;
        this.container = container;
        this.child = child;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The last two arguments are the anchor height and that height minus the tab group's; an
        // anchor 300 high with tabs 80 high gives 300 and 220.
        fragment.animateTabGroup(checkedId,fragment.anchorView.getHeight(), fragment.anchorView.getHeight() - fragment.tabGroup.getHeight());
        container.removeView(child);
    }


}
