/*
 * Handles a tap on the approval join option. It marks approval as chosen among the three check
 * images, sets the shared static enrollFlag to 2 (which the submit listener maps to "approval")
 * and stores the way.
 */
package com.sollerix.coco.groupcalendar;

import android.graphics.Color;
import android.view.View;

class ApprovalWayClickListener implements View.OnClickListener {
    final GroupJoinWayActivity activity;

    ApprovalWayClickListener(GroupJoinWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.publicCheck.setImageResource(2131165496);
        this.activity.approvalCheck.setImageResource(2131165497);
        this.activity.codeCheck.setImageResource(2131165496);
        GroupJoinWayActivity.enrollFlag = 2;
        this.activity.enrollWay = "approval";
        // The button is enabled, and the code row hidden, only when isModified is true or the
        // button was already enabled.
        if (this.activity.isModified() || this.activity.confirmButton.isEnabled()) {
            this.activity.confirmButton.setEnabled(true);
            this.activity.confirmButton.setTextColor(Color.WHITE);
            this.activity.codeContainer.setVisibility(View.GONE);
        }
    }
}
