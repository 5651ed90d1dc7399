/*
 * Click listener that cancels the fragment's dialog field. That field must be set before a click
 * arrives.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.view.View;

class OnDialogCancelClickListener implements View.OnClickListener {

    final SponsorshipFragment fragment;

    OnDialogCancelClickListener(SponsorshipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.cancel();
    }
}
