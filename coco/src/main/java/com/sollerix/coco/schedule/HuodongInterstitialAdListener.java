/*
 * Receives interstitial ad callbacks from the ADSuyi SDK for HuodongWebView. A received ad is
 * shown half a second later. A failure is only logged under the "webad" tag. The ready, click,
 * expose and close events are ignored.
 */
package com.sollerix.coco.schedule;

import android.util.Log;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

class HuodongInterstitialAdListener implements ADSuyiInterstitialAdListener {
	final HuodongWebView view;

	HuodongInterstitialAdListener(HuodongWebView view) {
		this.view = view;
	}

	@Override
	public void onAdReceive(final ADSuyiInterstitialAdInfo interstitialAdInfo) {
		// postDelayed on webView runs the show call on the UI thread 500 ms later, with
		// HuodongWebView passed as the host.
		view.webView.postDelayed(() -> ADSuyiAdUtil.showInterstitialAdConvenient(view, interstitialAdInfo), 500);
	}

	@Override
	public void onAdFailed(ADSuyiError error) {
		// A null error is skipped rather than logged.
		if (error != null) {
			Log.d("webad", "onAdFailed----->" + error.toString());
		}
	}

	@Override
	public void onAdReady(ADSuyiInterstitialAdInfo interstitialAdInfo) {

	}

	@Override
	public void onAdClick(ADSuyiInterstitialAdInfo interstitialAdInfo) {

	}

	@Override
	public void onAdExpose(ADSuyiInterstitialAdInfo interstitialAdInfo) {
	}

	@Override
	public void onAdClose(ADSuyiInterstitialAdInfo interstitialAdInfo) {
	}
}
