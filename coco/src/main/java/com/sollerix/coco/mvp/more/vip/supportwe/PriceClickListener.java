/*
 * On click, passes the bound item's validity and price to the presenter as the chosen plan. It
 * then logs an event labelled with the price divided by 100, so a price of 1800 gives a label
 * starting 18.0.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class PriceClickListener implements View.OnClickListener {
    final SupportWeVipFragment.FunctionAdapter adapter;
    final SupportWeItem item;

    PriceClickListener(SupportWeVipFragment.FunctionAdapter adapter, SupportWeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.adapter.fragment.presenter.onPlanChosen(this.item.getValidity(), this.item.getPrice());
        MobclickAgent.onEvent(this.adapter.fragment.getActivity(), "660_SupportWeVipFragment", this.item.getPrice() / 100.0f + "元click");
    }
}
