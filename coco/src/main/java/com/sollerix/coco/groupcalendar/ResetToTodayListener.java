/*
 * On click, moves the owner's week view back to the owner's stored current date by passing it to
 * setTime.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class ResetToTodayListener implements View.OnClickListener {
    final GroupInfoContainer owner;

    ResetToTodayListener(GroupInfoContainer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.weekView.setTime(this.owner.currentDate);
    }
}
