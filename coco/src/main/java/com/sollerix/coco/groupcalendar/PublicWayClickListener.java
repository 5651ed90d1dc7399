package com.sollerix.coco.groupcalendar;

import android.graphics.Color;
import android.view.View;

/**
 * Selects the public join method: marks its icon and records joinWay 1.
 */
class PublicWayClickListener implements View.OnClickListener {
    final GroupJoinWayActivity activity;

    PublicWayClickListener(GroupJoinWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.publicCheck.setImageResource(2131165497);
        this.activity.approvalCheck.setImageResource(2131165496);
        this.activity.codeCheck.setImageResource(2131165496);
        GroupJoinWayActivity.enrollFlag = 1;
        this.activity.enrollWay = "public";
        // The submit button is unlocked, and the code field hidden, only when the user can edit or
        // the button is already enabled.
        if (this.activity.isModified() || this.activity.confirmButton.isEnabled()) {
            this.activity.confirmButton.setEnabled(true);
            this.activity.confirmButton.setTextColor(Color.WHITE);
            this.activity.codeContainer.setVisibility(View.GONE);
        }
    }
}
