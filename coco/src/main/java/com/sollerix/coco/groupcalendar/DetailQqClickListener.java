/*
 * Dialog button handler that asks the group detail activity to share through its "qq" channel and
 * then dismisses the dialog holding the button.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Dialog;
import android.view.View;

class DetailQqClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;
    final Dialog dialog;

    DetailQqClickListener(GroupDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        activity.shareTo("qq");
        dialog.dismiss();
    }
}
