/*
 * Forwards a tap on a price row's buy button to presenter.onBalanceClick(). The adapter sets this
 * listener while binding each price row whose item is non-null.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.view.View;

import com.sollerix.coco.mvp.more.vip.migucalendar.MiguCalendarActivity.FunctionAdapter;

class BuyClickListener implements View.OnClickListener {
  final FunctionAdapter adapter;

  BuyClickListener(FunctionAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    adapter.activity.presenter.onBalanceClick();
  }
}
