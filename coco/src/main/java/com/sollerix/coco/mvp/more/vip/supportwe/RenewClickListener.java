/*
 * On click, logs a renewal analytics event, then asks the fragment's presenter, reached through
 * the adapter, to select renewal.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class RenewClickListener implements View.OnClickListener {
    final SupportWeVipFragment.FunctionAdapter adapter;

    RenewClickListener(SupportWeVipFragment.FunctionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.adapter.fragment.getActivity(), "660_SupportWeVipFragment", "会员续费");
        this.adapter.fragment.presenter.selectRenewal();
    }
}
