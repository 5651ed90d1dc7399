/*
 * The dismiss button only cancels AlarmActivity's dialog, without logging an analytics event or
 * opening any other screen.
 */
package com.sollerix.birthday.activity;

import android.view.View;

class AlarmDismissClickListener implements View.OnClickListener {
    final AlarmActivity activity;

    AlarmDismissClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.cancel();
    }
}
