package com.sollerix.coco;

import android.view.View;

/**
 * Closes the settings screen; every change there is already saved.
 */
class CalendarSetupFinishListener implements View.OnClickListener {
    final CalendarSetup setup;

    CalendarSetupFinishListener(CalendarSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {
        setup.finish();
    }
}
