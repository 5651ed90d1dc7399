/*
 * Sets periodType to 4 before opening the cycle dialog, because that dialog's option listeners
 * branch on this value.
 */
package com.sollerix.calslq.activity;

import android.view.View;

class ModeFourClickListener implements View.OnClickListener {
    ModeFourClickListener(SLQSearchActivity container) {
        this.activity = container;
    }

    @Override
    public void onClick(View v) {
        activity.periodType = 4;
        activity.showCycleDialog();
    }

    final SLQSearchActivity activity;
}
