/*
 * Sends a tap on the renewal row's renew button to presenter.onPayClick(), reaching the presenter
 * through the adapter's activity reference.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.view.View;

import com.sollerix.coco.mvp.more.vip.migucalendar.MiguCalendarActivity.FunctionAdapter;

class RenewClickListener implements View.OnClickListener {
  final FunctionAdapter adapter;

  RenewClickListener(FunctionAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    adapter.activity.presenter.onPayClick();
  }
}
