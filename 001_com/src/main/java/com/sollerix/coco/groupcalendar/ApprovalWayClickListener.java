package com.sollerix.coco.groupcalendar;

import android.view.View;

/**
 * Selects the approval join method: marks its icon and records joinWay 2. Gated the same way as
 * the public option.
 */
class ApprovalWayClickListener implements View.OnClickListener {
    final GroupJoinWayActivity activity;

    ApprovalWayClickListener(GroupJoinWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.publicIcon.setImageResource(2131165496);
        this.activity.approvalIcon.setImageResource(2131165497);
        this.activity.codeIcon.setImageResource(2131165496);
        GroupJoinWayActivity.joinWay = 2;
        this.activity.pendingMethod = "approval";
        if (this.activity.canEdit() || this.activity.submitButton.isEnabled()) {
            this.activity.submitButton.setEnabled(true);
            this.activity.submitButton.setTextColor(-1);
            this.activity.codeLayout.setVisibility(8);
        }
    }
}
