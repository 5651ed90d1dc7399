/*
 * When the amount dialog is shown, asks the fragment's input method manager to show the soft
 * keyboard for the amount field. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.DialogInterface;
import android.widget.EditText;

class OnInputDialogShowListener implements DialogInterface.OnShowListener {

    final SponsorshipFragment fragment;
    final EditText amountEdit;

    OnInputDialogShowListener(SponsorshipFragment fragment, EditText amountEdit) {
        this.fragment = fragment;
        this.amountEdit = amountEdit;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        fragment.inputMethodManager.showSoftInput(amountEdit, 1);
    }
}
