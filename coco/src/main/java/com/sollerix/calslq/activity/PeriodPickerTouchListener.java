/*
 * Opens the cycleDays list picker on each finger-down. A new picker starts at cycleDaysIndex over
 * cycleDayOptions and sits in a titleless dialog that an outside touch cancels;
 * periodPickerCancelListener then copies the choice back into the activity.
 */
package com.sollerix.calslq.activity;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import ui.datepicker.ListPickerDialog;
import com.sollerix.coco.R;

class PeriodPickerTouchListener implements View.OnTouchListener {
    PeriodPickerTouchListener(SLQSearchActivity container) {
        this.activity = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each press replaces firstCyclePicker, so PeriodCancelListener reads the picker of
            // the dialog opened most recently.
            activity.firstCyclePicker = new ListPickerDialog(activity,
                    activity.getString(R.string.cycleDays),
                    activity.cycleDaysIndex, activity.cycleDayOptions,
                    activity.getResources().getString(R.string.settings_day));
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(activity.firstCyclePicker.buildView());
            activity.firstCyclePicker.onAttached(dialog);
            dialog.show();
            dialog.setOnCancelListener(activity.periodPickerCancelListener);
        }
        // Returning false leaves the touch event unconsumed for any other handling on the view.
        return false;
    }

    final SLQSearchActivity activity;
}
