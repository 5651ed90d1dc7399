/*
 * Submits the join way picked on screen. It reads the static enrollFlag set by the option
 * listeners and passes the matching method name to updateEnrollWay.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class JoinWaySubmitListener implements View.OnClickListener {
    final GroupJoinWayActivity activity;

    JoinWaySubmitListener(GroupJoinWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 1: public, 2: approval, 3: code
        switch (GroupJoinWayActivity.enrollFlag) {
            case 1:
                this.activity.updateEnrollWay(this.activity.calendarId, "public", null);
                return;
            case 2:
                this.activity.updateEnrollWay(this.activity.calendarId, "approval", null);
                return;
            // Only code mode passes enrollCode; public and approval pass null.
            case 3:
                this.activity.updateEnrollWay(this.activity.calendarId, "code", this.activity.enrollCode);
                return;
            // Any other flag, such as a value no option tap has set, sends nothing.
            default:
                return;
        }
    }
}
