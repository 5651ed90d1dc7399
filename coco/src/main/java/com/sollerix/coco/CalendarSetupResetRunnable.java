/*
 * Resets the setup screen's shared counter field to zero each time the runnable is executed.
 */
package com.sollerix.coco;

class CalendarSetupResetRunnable implements Runnable {
    final CalendarSetup setup;

    CalendarSetupResetRunnable(CalendarSetup setup) {
        this.setup = setup;
    }

    @Override
    public void run() {
        setup.counter = 0;
    }
}
