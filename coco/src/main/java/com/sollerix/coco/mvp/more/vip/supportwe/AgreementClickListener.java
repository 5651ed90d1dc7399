/*
 * On click, logs an analytics event for the agreement link and then asks the fragment's presenter
 * to open the agreement.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AgreementClickListener implements View.OnClickListener {
    final SupportWeVipFragment.FunctionAdapter adapter;

    AgreementClickListener(SupportWeVipFragment.FunctionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.adapter.fragment.getActivity(), "660_SupportWeVipFragment", "会员套餐_服务协议click");
        this.adapter.fragment.presenter.openAgreement();
    }
}
