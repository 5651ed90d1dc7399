/*
 * Dialog button handler that ignores which button was pressed. It passes the calendar id fixed at
 * construction to the presenter's applyForManager.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.content.DialogInterface;

class ApplyManagerClickListener implements DialogInterface.OnClickListener {
    final MyGroupFragment fragment;
    final long calendarId;

    ApplyManagerClickListener(MyGroupFragment f, long calendarId) {
        fragment = f;
        this.calendarId = calendarId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.presenter.applyForManager(calendarId);
    }
}
