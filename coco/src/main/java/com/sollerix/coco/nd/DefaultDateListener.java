package com.sollerix.coco.nd;

import java.util.Calendar;

/**
 * The listener MonthSwitcherView gives its month pages: a day picked in a page updates the header, then
 * goes on to the listener set through setOnDateChanged, if any.
 */
class DefaultDateListener implements MonthView.DateChangedListener {
    final MonthSwitcherView owner;

    DefaultDateListener(MonthSwitcherView owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(Calendar newSelectedDate, boolean fromEventHandler) {
        owner.updateHeader(newSelectedDate);
        if (owner.dateListener != null) {
            owner.dateListener.onDateChanged(newSelectedDate, fromEventHandler);
        }
    }
}
