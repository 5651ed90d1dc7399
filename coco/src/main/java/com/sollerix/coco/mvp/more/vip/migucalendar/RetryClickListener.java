/*
 * Bound to the no-network row's layout; a tap asks the presenter to retry through
 * presenter.onRetry().
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.view.View;

import com.sollerix.coco.mvp.more.vip.migucalendar.MiguCalendarActivity.FunctionAdapter;

class RetryClickListener implements View.OnClickListener {
  final FunctionAdapter adapter;

  RetryClickListener(FunctionAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    adapter.activity.presenter.onRetry();
  }
}
