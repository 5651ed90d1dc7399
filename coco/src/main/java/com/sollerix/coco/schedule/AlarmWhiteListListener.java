/*
 * Dialog button handler that marks the "alarm_white_list" guide as shown in GuidePrefs, whichever
 * button was pressed.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

import com.sollerix.coco.preferences.GuidePrefs;

class AlarmWhiteListListener implements DialogInterface.OnClickListener {
    final ScheduleAlarmActivity activity;
    final GuidePrefs whiteList;

    AlarmWhiteListListener(ScheduleAlarmActivity activity, GuidePrefs whiteList) {
        this.activity = activity;
        this.whiteList = whiteList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.whiteList.markGuideShown("alarm_white_list");
    }
}
