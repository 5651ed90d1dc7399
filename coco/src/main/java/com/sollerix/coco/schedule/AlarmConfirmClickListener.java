/*
 * Confirms the alarm screen: it returns the activity's current alarms list as the "alarms"
 * integer-list extra with RESULT_OK, then finishes so the caller can read the edited list.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AlarmConfirmClickListener implements View.OnClickListener {
    final ScheduleAlarmActivity activity;

    AlarmConfirmClickListener(ScheduleAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("alarms", activity.alarms);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
