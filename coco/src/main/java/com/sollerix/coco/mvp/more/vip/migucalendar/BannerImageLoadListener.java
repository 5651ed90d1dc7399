/*
 * Makes a banner image visible once Universal Image Loader has finished loading it into the
 * holder's bannerImage. Failed, cancelled and started loads run no code, so in those cases the
 * image keeps the visibility it already had. The adapter creates one of these for each bind of a
 * banner row whose image URL is non-empty.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollerix.coco.mvp.more.vip.migucalendar.MiguCalendarActivity.FunctionAdapter;

class BannerImageLoadListener implements ImageLoadingListener {
  final FunctionAdapter adapter;
  /**
   * The row being bound; its bannerImage is the view that gets shown.
   */
  final FunctionAdapter.VipListBannerViewHolder holder;

  BannerImageLoadListener(FunctionAdapter adapter, FunctionAdapter.VipListBannerViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    holder.bannerImage.setVisibility(View.VISIBLE);
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    //do nothing
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
    //do nothing
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
    //do nothing
  }
}
