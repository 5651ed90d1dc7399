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

        // Same code mapping as the clear listener; an unknown code sets nothing yet still reports
        // 1 and closes the dialog.
        if (activity.optionType == 2)
        {
            activity.safeIcon.setImageResource(R.drawable.icon_safe_select);
            activity.safeSelected = 1;
        }
        else if (activity.optionType == 3)
        {
            activity.dangerIcon.setImageResource(R.drawable.icon_realmc_d_select);
            activity.dangerSelected = 1;
        }
        else if (activity.optionType == 4)
        {
            activity.ovulateIcon.setImageResource(R.drawable.icon_ovulate_select);
            activity.ovulateSelected = 1;
        }
        else if (activity.optionType == 0)
        {
            activity.realMcIcon.setImageResource(R.drawable.icon_realmc_green_select);
            activity.realMcSelected = 1;
        }

        // Runs after the icon and flag are set, so the activity sees the selected state.
        activity.updateOption(1);

        dialog.cancel();

    }

    final SLQSearchActivity activity;
    final Dialog dialog;
}
