package com.sollerix.coco;

import android.view.View;

/**
 * Closes the settings screen; every change there is already saved.
 */
class CalendarSetupFinishClickListener implements View.OnClickListener {
    final CalendarSetup setup;

    CalendarSetupFinishClickListener(CalendarSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {
        setup.finish();
    }
}
