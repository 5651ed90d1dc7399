/*
 * Handles a tap on the code join option. enrollWay becomes "code" at once, but the check images
 * and enrollFlag 3 change only once a code exists.
 */
package com.sollerix.coco.groupcalendar;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

class CodeWayClickListener implements View.OnClickListener {
    final GroupJoinWayActivity activity;

    CodeWayClickListener(GroupJoinWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.enrollWay = "code";
        if (this.activity.isModified() || this.activity.confirmButton.isEnabled()) {
            // With no code yet, only the password dialog opens, so the check images and enrollFlag
            // keep their earlier values.
            if (TextUtils.isEmpty(this.activity.enrollCode)) {
                this.activity.showPasswordDialog("修改共享日历密码", "");
                return;
            }
            // With a code present, the code row shows it, and flag 3 makes the submit listener
            // send this code.
            this.activity.codeContainer.setVisibility(View.VISIBLE);
            this.activity.codeView.setText(this.activity.enrollCode);
            this.activity.publicCheck.setImageResource(2131165496);
            this.activity.approvalCheck.setImageResource(2131165496);
            this.activity.codeCheck.setImageResource(2131165497);
            GroupJoinWayActivity.enrollFlag = 3;
            this.activity.confirmButton.setEnabled(true);
            this.activity.confirmButton.setTextColor(Color.WHITE);
        }
    }
}
