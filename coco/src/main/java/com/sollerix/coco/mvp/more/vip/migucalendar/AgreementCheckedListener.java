/*
 * Reacts to the service-agreement checkbox. It logs an agree or disagree analytics event, stores
 * the checked state in the presenter, and rebinds the list so the price rows pick up the new
 * state.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.mvp.more.vip.migucalendar.MiguCalendarActivity.FunctionAdapter;

class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final FunctionAdapter adapter;

  AgreementCheckedListener(FunctionAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      MobclickAgent.onEvent(adapter.activity, "660_SupportWeVipFragment", "会员套餐_服务协议同意click");
    } else {
      MobclickAgent.onEvent(adapter.activity, "660_SupportWeVipFragment", "会员套餐_服务协议不同意click");
    }
    adapter.activity.presenter.setEnabled(isChecked);
    // The full refresh is needed because each price row sets its buy button's enabled state from
    // presenter.isEnabled() while it is bound.
    adapter.activity.adapter.notifyDataSetChanged();
  }
}
