/*
 * Once the cycle-length picker dialog is cancelled, stores the index chosen in firstCyclePicker as
 * cycleDaysIndex. It then looks up the matching cycleDaysValues entry as cycleDays and shows it
 * with a day suffix.
 */
package com.sollerix.calslq.activity;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.sollerix.coco.R;

class PeriodCancelListener implements DialogInterface.OnCancelListener {
    PeriodCancelListener(SLQSearchActivity container) {
        this.activity = container;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Resources resources = activity.getResources();
        String[] cycleDaysValuesArray = resources.getStringArray(R.array.cycleDaysValues);
        activity.cycleDaysIndex = activity.firstCyclePicker.refreshDays();
        activity.cycleDays = cycleDaysValuesArray[activity.cycleDaysIndex];
        activity.cycleDaysText.setText(activity.cycleDays + "  天");
    }

    final SLQSearchActivity activity;
}
