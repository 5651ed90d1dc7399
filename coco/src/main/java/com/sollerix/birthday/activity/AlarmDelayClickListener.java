package com.sollerix.birthday.activity;

import android.view.View;

/**
 * Schedules the later reminder before cancelling the dialog.
 */
class AlarmDelayClickListener implements View.OnClickListener {
    final AlarmActivity activity;

    AlarmDelayClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openBirthdayDetail();
        activity.dialog.cancel();
    }
}
