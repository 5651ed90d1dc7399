/*
 * Starts payment of the first preset amount. It then stores the fragment's titleText text as
 * payChannel and sends it as the label of an analytics event.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OnFirstAmountClickListener implements View.OnClickListener {

    final SponsorshipFragment fragment;

    OnFirstAmountClickListener(SponsorshipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.payFirstAmount();
        fragment.payChannel = fragment.titleText.getText().toString();
        MobclickAgent.onEvent(fragment.getContext(), "660_SponsorshipFragment", fragment.payChannel);
    }
}
