/*
 * Click handler for an option dialog on SLQSearchActivity that clears the current option. It reads
 * the activity's periodType to choose one of four icon views, shows that icon's unselected image
 * and sets the matching icon index to 0. It then passes 0 to updateDotIndicator and cancels the
 * dialog, writing the activity's fields directly.
 */
package com.sollerix.calslq.activity;

import android.app.Dialog;
import android.view.View;

import com.sollerix.calslq.R;

/**
 * Resets the icon of the current option to its unselected state
 */
class ClearOptionListener implements View.OnClickListener {

    ClearOptionListener(SLQSearchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {

        // A periodType other than 0, 2, 3 or 4 changes no icon, but the indicator update and the
        // dialog cancel below still run.
        if (activity.periodType == 2) {
            activity.periodIcon.setImageResource(R.drawable.icon_safe_no_select);
            activity.safeIconIndex = 0;
        } else if (activity.periodType == 3) {
            activity.flowIcon.setImageResource(R.drawable.icon_realmc_d_no_select);
            activity.dangerIconIndex = 0;
        } else if (activity.periodType == 4) {
            activity.moodIcon.setImageResource(R.drawable.icon_ovulate_no_select);
            activity.ovulateIconIndex = 0;
        } else if (activity.periodType == 0) {
            activity.spottingIcon.setImageResource(R.drawable.icon_realmc_green_no_select);
            activity.realMcIconIndex = 0;
        }

        // The 0 passed here matches the index just reset above.
        activity.updateDotIndicator(0);

        dialog.cancel();

    }

    final SLQSearchActivity activity;
    final Dialog dialog;
}
