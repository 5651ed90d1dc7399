/*
 * On click, logs an analytics event for the trial offer, then asks the fragment's presenter,
 * reached through the adapter, to claim the trial.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ClaimTrialListener implements View.OnClickListener {
    final SupportWeVipFragment.FunctionAdapter adapter;

    ClaimTrialListener(SupportWeVipFragment.FunctionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.adapter.fragment.getActivity(), "690_SupportWeVipFragment", "立即领取会员体验");
        this.adapter.fragment.presenter.claimTrial();
    }
}
