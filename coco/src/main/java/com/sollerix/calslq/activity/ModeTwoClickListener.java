/*
 * Records periodType 2 before showing the cycle dialog; OptionResetClickListener uses that value
 * to pick the icon to reset.
 */
package com.sollerix.calslq.activity;

import android.view.View;

class ModeTwoClickListener implements View.OnClickListener {
    ModeTwoClickListener(SLQSearchActivity container) {
        this.activity = container;
    }

    @Override
    public void onClick(View v) {
        activity.periodType = 2;
        activity.showCycleDialog();
    }

    final SLQSearchActivity activity;
}
