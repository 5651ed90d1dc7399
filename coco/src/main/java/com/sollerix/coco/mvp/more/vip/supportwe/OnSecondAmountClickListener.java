package com.sollerix.coco.mvp.more.vip.supportwe;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * This calls paySecondAmount, then stores the subtitleText text as payChannel and logs it as the
 * analytics label.
 */
class OnSecondAmountClickListener implements View.OnClickListener {

    final SponsorshipFragment fragment;

    OnSecondAmountClickListener(SponsorshipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.paySecondAmount();
        fragment.payChannel = fragment.subtitleText.getText().toString();
        MobclickAgent.onEvent(fragment.getContext(), "660_SponsorshipFragment", fragment.payChannel);
    }
}
