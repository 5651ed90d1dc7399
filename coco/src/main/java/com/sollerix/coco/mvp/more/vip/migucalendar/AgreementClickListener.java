/*
 * A tap on the agreement text logs an analytics event and asks the presenter to show the service
 * agreement. The presenter is reached through the adapter's reference to the activity.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.mvp.more.vip.migucalendar.MiguCalendarActivity.FunctionAdapter;

class AgreementClickListener implements View.OnClickListener {
  final FunctionAdapter adapter;

  AgreementClickListener(FunctionAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    MobclickAgent.onEvent(adapter.activity, "660_SupportWeVipFragment", "会员套餐_服务协议click");
    adapter.activity.presenter.showAgreement();
  }
}
