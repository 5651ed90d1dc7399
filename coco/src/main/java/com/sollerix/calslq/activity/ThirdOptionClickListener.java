/*
 * Handles the third option of the cycle choice dialog. When periodType is 3, it shows flowIcon's
 * third focused image and sets dangerIconIndex to 3. For any type, it moves the dot indicator to 3
 * and cancels the dialog.
 */
package com.sollerix.calslq.activity;

import android.app.Dialog;
import android.view.View;

import com.sollerix.coco.R;

class ThirdOptionClickListener implements View.OnClickListener {
    ThirdOptionClickListener(SLQSearchActivity container, Dialog cycleChoiceDialog) {
        this.activity = container;
        this.dialog = cycleChoiceDialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.periodType == 3) {
            activity.flowIcon.setImageResource(R.drawable.slq_flow_3_focus);
            activity.dangerIconIndex = 3;
        }
        activity.updateDotIndicator(3);
        dialog.cancel();
    }

    final SLQSearchActivity activity;
    final Dialog dialog;
}
