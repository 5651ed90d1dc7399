package com.sollerix.coco;

/**
 * Closes the settings screen; every change there is already saved.
 */
class CalendarSetupFinishListener extends CalendarSetupFinishClickListener {

    CalendarSetupFinishListener(CalendarSetup setup) {
        super(setup);
    }
}
