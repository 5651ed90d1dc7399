/*
 * Copies the choice from the cycle-days list picker back into the activity once its dialog is
 * cancelled; the picked index selects an entry of the starCycleDaysValues array.
 */
package com.sollerix.calslq.activity;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.sollerix.coco.R;

class CycleCancelListener implements DialogInterface.OnCancelListener {
    CycleCancelListener(SLQSearchActivity container) {
        this.activity = container;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Resources resources = activity.getResources();
        String[] starCycleDaysValues = resources.getStringArray(R.array.starCycleDaysValues);
        // starCycleIndex is stored as well, because CyclePickerTouchListener reopens the picker at
        // this index.
        activity.starCycleIndex = activity.secondCyclePicker.refreshDays();
        activity.starCycleDays = starCycleDaysValues[activity.starCycleIndex];
        activity.starCycleText.setText(activity.starCycleDays + "  天");
    }

    final SLQSearchActivity activity;
}
