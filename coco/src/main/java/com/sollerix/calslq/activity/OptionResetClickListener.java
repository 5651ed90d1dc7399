/*
 * Resets the icon belonging to the current periodType to its default image and sets that type's
 * index field to 2. It then moves the dot indicator to 2 and cancels the dialog.
 */
package com.sollerix.calslq.activity;

import android.app.Dialog;
import android.view.View;

import com.sollerix.coco.R;

class OptionResetClickListener implements View.OnClickListener {
    OptionResetClickListener(SLQSearchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Types 2, 3, 4 and 0 each own one icon and one index field. Any other periodType changes
        // neither, but still updates the indicator and closes the dialog.
        if (activity.periodType == 2) {
            activity.periodIcon.setImageResource(R.drawable.slq_period);
            activity.safeIconIndex = 2;
        } else if (activity.periodType == 3) {
            activity.flowIcon.setImageResource(R.drawable.slq_flow);
            activity.dangerIconIndex = 2;
        } else if (activity.periodType == 4) {
            activity.moodIcon.setImageResource(R.drawable.slq_mood);
            activity.ovulateIconIndex = 2;
        } else if (activity.periodType == 0) {
            activity.spottingIcon.setImageResource(R.drawable.slq_bledding);
            activity.realMcIconIndex = 2;
        }
        activity.updateDotIndicator(2);
        dialog.cancel();
    }

    final SLQSearchActivity activity;
    final Dialog dialog;
}
