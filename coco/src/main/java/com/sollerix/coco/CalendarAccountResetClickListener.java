/*
 * Handles the reset screen's submit tap: if validateInput passes it starts a reset task, otherwise
 * it shows an error dialog whose OK button uses CalendarAccountResetCancelListener.
 */
package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.view.CustomDialog;

class CalendarAccountResetClickListener implements View.OnClickListener {

    final CalendarAccountReset resetActivity;

    CalendarAccountResetClickListener(CalendarAccountReset resetActivity) {
        this.resetActivity = resetActivity;
    }

    @Override
    public void onClick(View v) {
        if (resetActivity.validateInput()) {
            // The task is an inner class of CalendarAccountReset, so it must be created through
            // the activity instance; a new task is built on each valid tap.
            CalendarAccountReset.CalendarAccountResetTask resetTask = resetActivity.new CalendarAccountResetTask(resetActivity);
            resetTask.execute();
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(
                    resetActivity);
            builder.setTitle(R.string.hint);
            builder.setMessage(R.string.account_error);
            builder.setNegativeButton(R.string.alert_dialog_ok, new CalendarAccountResetCancelListener(this));
            CustomDialog dialog = builder.create();
            dialog.show();

        }
    }


}
