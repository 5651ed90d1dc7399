/*
 * On each finger-down, builds a fresh list picker that starts at the activity's starCycleIndex
 * over starCycleDayOptions. It hosts the picker in a titleless dialog that an outside touch
 * cancels, and attaches cyclePickerCancelListener so that cancelling writes the choice back.
 */
package com.sollerix.calslq.activity;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import ui.datepicker.ListPickerDialog;
import com.sollerix.coco.R;

class CyclePickerTouchListener implements View.OnTouchListener {
    CyclePickerTouchListener(SLQSearchActivity container) {
        this.activity = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The new picker replaces secondCyclePicker, so CycleCancelListener reads the picker
            // of the most recently opened dialog.
            activity.secondCyclePicker = new ListPickerDialog(activity,
                    activity.getString(R.string.oedipus_settings_period_cycle_days),
                    activity.starCycleIndex, activity.starCycleDayOptions,
                    activity.getResources().getString(R.string.zhengchangxingjingqi));
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(activity.secondCyclePicker.buildView());
            activity.secondCyclePicker.onAttached(dialog);
            dialog.show();
            dialog.setOnCancelListener(activity.cyclePickerCancelListener);
        }
        // Returning false leaves the touch unconsumed, so the view's other handling still runs.
        return false;
    }

    final SLQSearchActivity activity;
}
