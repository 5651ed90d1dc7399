/*
 * Click handler whose only effect is to dismiss the dialog it was given when constructed.
 */
package com.sollerix.coco.schedule;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final AMapNavigationActivity activity;
    final Dialog dialog;
    DismissDialogListener(AMapNavigationActivity activity, Dialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
