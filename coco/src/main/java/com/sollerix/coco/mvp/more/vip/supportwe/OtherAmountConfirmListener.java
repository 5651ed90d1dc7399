/*
 * On confirm, passes the raw text of the amount field to payCustomAmount. It then stores that same
 * text as payChannel, behind the fixed prefix that the other-amount analytics label also uses.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.view.View;
import android.widget.EditText;

class OtherAmountConfirmListener implements View.OnClickListener {

    final SponsorshipFragment fragment;
    final EditText amountEdit;

    OtherAmountConfirmListener(SponsorshipFragment fragment, EditText amountEdit) {
        this.fragment = fragment;
        this.amountEdit = amountEdit;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.payCustomAmount(amountEdit.getText().toString());
        fragment.payChannel = "其他金额>" + amountEdit.getText().toString();
    }
}
