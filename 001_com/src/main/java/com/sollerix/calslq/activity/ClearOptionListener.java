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

        // Codes 2, 3, 4 and 0 pick the safe, danger, ovulate and realMc option; any other code
        // changes no icon or flag but still reports 0 and closes the dialog.
        if (activity.optionType == 2) {
            activity.safeIcon.setImageResource(R.drawable.icon_safe_no_select);
            activity.safeSelected = 0;
        } else if (activity.optionType == 3) {
            activity.dangerIcon.setImageResource(R.drawable.icon_realmc_d_no_select);
            activity.dangerSelected = 0;
        } else if (activity.optionType == 4) {
            activity.ovulateIcon.setImageResource(R.drawable.icon_ovulate_no_select);
            activity.ovulateSelected = 0;
        } else if (activity.optionType == 0) {
            activity.realMcIcon.setImageResource(R.drawable.icon_realmc_green_no_select);
            activity.realMcSelected = 0;
        }

        // Runs after the flag is cleared, so the activity sees the new 0 state.
        activity.updateOption(0);

        dialog.cancel();

    }

    final SLQSearchActivity activity;
    final Dialog dialog;
}
