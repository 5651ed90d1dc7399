package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.view.ViewGroup;

class SwatchClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    SwatchClickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Marks the tapped colour swatch as selected and clears the previous one; the dialog's view
     * 2131232643 is shown even if the same swatch is tapped again.
     */
    @Override
    public void onClick(View v) {
        activity.colorDialog.findViewById(2131232643).setVisibility(View.VISIBLE);
        if (activity.selectedSwatch == v) {
            return;
        }
        if (activity.selectedSwatch != null) {
            activity.setSwatchSelected(activity.selectedSwatch, false);
        }
        activity.selectedSwatch = (ViewGroup) v;
        activity.setSwatchSelected(activity.selectedSwatch, true);
    }
}
