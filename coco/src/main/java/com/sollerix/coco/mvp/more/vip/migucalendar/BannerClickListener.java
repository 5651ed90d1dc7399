/*
 * Opens a banner's target link by passing the click URL of the SupportWeItem it was bound to on to
 * the presenter. The adapter only attaches this listener when that URL is non-empty.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.view.View;

import com.sollerix.coco.mvp.more.vip.migucalendar.MiguCalendarActivity.FunctionAdapter;
import com.sollerix.coco.mvp.more.vip.supportwe.SupportWeItem;

class BannerClickListener implements View.OnClickListener {
  final FunctionAdapter adapter;
  final SupportWeItem item;

  BannerClickListener(FunctionAdapter adapter, SupportWeItem bannerItem) {
    this.adapter = adapter;
    this.item = bannerItem;
  }

  @Override
  public void onClick(View v) {
    adapter.activity.presenter.openUrl(item.getClickUrl());
  }
}
