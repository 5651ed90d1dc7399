/*
 * Click handler for a view that dismisses the given dialog when tapped, leaving the fragment and
 * its screen open.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final SupportWeVipFragment fragment;

    DismissDialogClickListener(SupportWeVipFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
