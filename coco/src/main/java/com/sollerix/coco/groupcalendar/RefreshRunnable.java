/*
 * Passes the month view's selected date to its date-changed listener with the flag set to true.
 */
package com.sollerix.coco.groupcalendar;

class RefreshRunnable implements Runnable{
    final MonthView view;
    RefreshRunnable(MonthView view){
        this.view=view;
    }
    @Override
    public void run() {
        view.dateChangedListener.onDateChanged(view.selected, true);
    }
}
