/*
 * Sets periodType to 3 first, since the cycle dialog's option listeners read it, then opens the
 * dialog.
 */
package com.sollerix.calslq.activity;

import android.view.View;

class ModeThreeClickListener implements View.OnClickListener {
    ModeThreeClickListener(SLQSearchActivity container) {
        this.activity = container;
    }

    @Override
    public void onClick(View v) {
        activity.periodType = 3;
        activity.showCycleDialog();
    }

    final SLQSearchActivity activity;
}
