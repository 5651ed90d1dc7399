/*
 * Click handler for an option dialog on SLQSearchActivity that marks the current option as chosen.
 * It reads the activity's periodType to choose one of four icon views, shows that icon's selected
 * image and sets the matching icon index to 1. It then passes 1 to updateDotIndicator and cancels
 * the dialog, writing the activity's fields directly.
 */
package com.sollerix.calslq.activity;

import android.app.Dialog;
import android.view.View;

import com.sollerix.calslq.R;

/**
 * Marks the icon of the current option as selected
 */
class SetOptionListener implements   View.OnClickListener
{

    SetOptionListener(SLQSearchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {

        // A periodType other than 0, 2, 3 or 4 changes no icon, but the indicator update and the
        // dialog cancel below still run.
        if (activity.periodType == 2)
        {
            activity.periodIcon.setImageResource(R.drawable.icon_safe_select);
            activity.safeIconIndex = 1;
        }
        else if (activity.periodType == 3)
        {
            activity.flowIcon.setImageResource(R.drawable.icon_realmc_d_select);
            activity.dangerIconIndex = 1;
        }
        else if (activity.periodType == 4)
        {
            activity.moodIcon.setImageResource(R.drawable.icon_ovulate_select);
            activity.ovulateIconIndex = 1;
        }
        else if (activity.periodType == 0)
        {
            activity.spottingIcon.setImageResource(R.drawable.icon_realmc_green_select);
            activity.realMcIconIndex = 1;
        }

        // The 1 passed here matches the index just set above.
        activity.updateDotIndicator(1);

        dialog.cancel();

    }

    final SLQSearchActivity activity;
    final Dialog dialog;
}
