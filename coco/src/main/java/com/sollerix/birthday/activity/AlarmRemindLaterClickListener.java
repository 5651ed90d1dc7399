package com.sollerix.birthday.activity;

import android.view.View;

/**
 * Opens the birthday detail before the dialog is cancelled, since cancelling can end the activity.
 */
class AlarmRemindLaterClickListener implements View.OnClickListener {
    final AlarmActivity activity;

    AlarmRemindLaterClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openBirthdayDetail();
        activity.dialog.cancel();
    }
}
