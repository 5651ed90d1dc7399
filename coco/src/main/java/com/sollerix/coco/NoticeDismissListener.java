package com.sollerix.coco;

import android.content.DialogInterface;

/**
 * Checks for an update prompt once the dialog is dismissed, so the prompts don't overlap.
 */
class NoticeDismissListener implements DialogInterface.OnDismissListener {
    final MainTab tab;

    NoticeDismissListener(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        tab.checkUpdatePrompt();
    }
}
