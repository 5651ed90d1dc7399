/*
 * Sends the MonthView's selected date to its date listener with true; the listener must be set
 * when this runs.
 */
package com.sollerix.coco.nd;

class NotifyDateRunnable implements Runnable {
    final MonthView owner;

    NotifyDateRunnable(MonthView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dateChangedListener.onDateChanged(owner.selectedDate, true);
    }
}
