package com.sollerix.coco.groupcalendar;

import android.text.TextUtils;
import android.view.View;

/**
 * Selects the code join method. With no code stored yet, a dialog asks for one first.
 */
class CodeWayClickListener implements View.OnClickListener {
    final GroupJoinWayActivity activity;

    CodeWayClickListener(GroupJoinWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // pendingMethod is set even when the dialog opens, while joinWay and the icons change only
        // once a code exists.
        this.activity.pendingMethod = "code";
        if (this.activity.canEdit() || this.activity.submitButton.isEnabled()) {
            if (TextUtils.isEmpty(this.activity.code)) {
                this.activity.showCodeDialog("修改共享日历密码", "");
                return;
            }
            // 0 is View.VISIBLE.
            this.activity.codeLayout.setVisibility(0);
            this.activity.codeText.setText(this.activity.code);
            this.activity.publicIcon.setImageResource(2131165496);
            this.activity.approvalIcon.setImageResource(2131165496);
            this.activity.codeIcon.setImageResource(2131165497);
            GroupJoinWayActivity.joinWay = 3;
            this.activity.submitButton.setEnabled(true);
            this.activity.submitButton.setTextColor(-1);
        }
    }
}
