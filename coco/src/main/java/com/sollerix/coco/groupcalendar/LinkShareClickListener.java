/*
 * Share button in a GroupDetailActivity dialog: requests a share through the "link" channel, then
 * dismisses the dialog given at construction.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Dialog;
import android.view.View;

class LinkShareClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;
    final Dialog dialog;

    LinkShareClickListener(GroupDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareTo("link");
        dialog.dismiss();
    }
}
