/*
 * Asks the presenter to open the custom amount input and logs an analytics event with a fixed
 * label. Unlike the preset-amount listeners, it leaves payChannel unchanged.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OnOtherAmountClickListener implements View.OnClickListener {

    final SponsorshipFragment fragment;

    OnOtherAmountClickListener(SponsorshipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.showOtherAmountInput();
        MobclickAgent.onEvent(fragment.getContext(), "660_SponsorshipFragment", "其他金额>");
    }
}
