/*
 * Turns clicks on MonthView's day list into presenter calls: a tap goes to onInfoClick, and a long
 * press goes to showInfoPopup with a y offset and is always consumed.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;

import com.sollerix.coco.InfoList.InfoItem;

class MonthListListener implements MonthView.OnMonthListClickListener {
    final PersonalCalendarMonthFragment fragment;

    MonthListListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMonthItemClick(InfoItem item) {
        fragment.presenter.onInfoClick(item);
    }

    @Override
    public boolean onMonthItemLongClick(View target, InfoItem item) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        int y = location[1] - fragment.headerOffset;
        // A box 71.1 × density tall is centered on the target's middle.
        int height = (int) ((float) 71.1 * fragment.density);
        y = y + target.getHeight() / 2 - height / 2;
        // Keeps the target's bottom at or above screen height less 43 × density; e.g. density 2
        // and screen height 1920 give maxY 1834.
        int maxY = (int) (fragment.screenHeight - 43.0f * fragment.density);
        if (y + target.getHeight() > maxY) {
            y = maxY - target.getHeight();
        }

        fragment.presenter.showInfoPopup(y, item);

        return true;
    }
}
