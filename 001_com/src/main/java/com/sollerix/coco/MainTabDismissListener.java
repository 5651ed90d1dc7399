package com.sollerix.coco;

import android.content.DialogInterface;

/**
 * Checks for an update prompt once the dialog is dismissed, so the prompts don't overlap.
 */
class MainTabDismissListener implements DialogInterface.OnDismissListener {
    final MainTab tab;

    MainTabDismissListener(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        tab.checkUpdatePrompt();
    }
}
