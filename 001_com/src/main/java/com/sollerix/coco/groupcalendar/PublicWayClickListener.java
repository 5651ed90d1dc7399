package com.sollerix.coco.groupcalendar;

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
        this.activity.publicIcon.setImageResource(2131165497);
        this.activity.approvalIcon.setImageResource(2131165496);
        this.activity.codeIcon.setImageResource(2131165496);
        GroupJoinWayActivity.joinWay = 1;
        this.activity.pendingMethod = "public";
        // The submit button is unlocked only when the user can edit or it is already enabled; the
        // code field is hidden with 8, which is View.GONE.
        if (this.activity.canEdit() || this.activity.submitButton.isEnabled()) {
            this.activity.submitButton.setEnabled(true);
            // -1 is opaque white as an ARGB int.
            this.activity.submitButton.setTextColor(-1);
            this.activity.codeLayout.setVisibility(8);
        }
    }
}
