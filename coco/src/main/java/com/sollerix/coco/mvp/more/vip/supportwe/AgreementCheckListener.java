/*
 * Reacts to the agreement checkbox. It logs an analytics event that depends on the checked state,
 * passes that state to the presenter's setEnabled, and then refreshes the list adapter.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SupportWeVipFragment.FunctionAdapter adapter;

    AgreementCheckListener(SupportWeVipFragment.FunctionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            MobclickAgent.onEvent(this.adapter.fragment.getActivity(), "660_SupportWeVipFragment", "会员套餐_服务协议同意click");
        } else {
            MobclickAgent.onEvent(this.adapter.fragment.getActivity(), "660_SupportWeVipFragment", "会员套餐_服务协议不同意click");
        }
        this.adapter.fragment.presenter.setEnabled(isChecked);
        // The refresh runs after setEnabled so that the rows rebind against the updated state.
        this.adapter.fragment.adapter.notifyDataSetChanged();
    }
}
