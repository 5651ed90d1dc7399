package com.sollerix.coco;

import android.view.View;

/**
 * The guide's close mark cancels its dialog, which closes the screen (DialogCancelListener).
 */
class CloseClickListener implements View.OnClickListener {
    final CalendarAlertGuide guide;

    CloseClickListener(CalendarAlertGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        guide.alertDialog.cancel();
    }
}
