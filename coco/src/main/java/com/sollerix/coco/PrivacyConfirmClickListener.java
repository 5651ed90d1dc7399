package com.sollerix.coco;

import android.app.Dialog;
import android.view.View;

class PrivacyConfirmClickListener implements View.OnClickListener {
    final MainTab tab;
    final Dialog dialog;

    PrivacyConfirmClickListener(final MainTab activity, final Dialog dialog) {
        tab = activity;
        this.dialog = dialog;
    }

    /**
     * Records acceptance and sets loadingComplete before calling initApp. The dialog is dismissed last.
     */
    @Override
    public void onClick(final View view) {
        ((CocoApp) tab.getApplication()).acceptUserAgreement();
        tab.loadingComplete = true;
        tab.initApp();
        dialog.dismiss();
    }
}
