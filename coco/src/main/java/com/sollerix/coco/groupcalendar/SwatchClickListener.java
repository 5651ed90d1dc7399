package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.view.ViewGroup;

class SwatchClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    SwatchClickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Marks the tapped tab as selected and clears the previous one; that view is shown even if the
     * same tab is tapped again.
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
