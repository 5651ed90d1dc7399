package com.sollerix.coco.mvp.more.vip.supportwe;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * This calls payThirdAmount, then stores the statusText text as payChannel and logs it as the
 * analytics label.
 */
class OnThirdAmountClickListener implements View.OnClickListener {

    final SponsorshipFragment fragment;

    OnThirdAmountClickListener(SponsorshipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.payThirdAmount();
        fragment.payChannel = fragment.statusText.getText().toString();
        MobclickAgent.onEvent(fragment.getContext(), "660_SponsorshipFragment", fragment.payChannel);
    }
}
