/*
 * Handles the fourth option of the cycle choice dialog: for every type it moves the dot indicator
 * to 4 and cancels the dialog. Only when periodType is 3 does it also show flowIcon's fourth
 * focused image and set dangerIconIndex to 4.
 */
package com.sollerix.calslq.activity;

import android.app.Dialog;
import android.view.View;

import com.sollerix.coco.R;

class FourthOptionClickListener implements View.OnClickListener {
    FourthOptionClickListener(SLQSearchActivity container, Dialog cycleChoiceDialog) {
        this.activity = container;
        this.dialog = cycleChoiceDialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.periodType == 3) {
            activity.flowIcon.setImageResource(R.drawable.slq_flow_4_focus);
            activity.dangerIconIndex = 4;
        }
        activity.updateDotIndicator(4);
        dialog.cancel();
    }

    final SLQSearchActivity activity;
    final Dialog dialog;
}
