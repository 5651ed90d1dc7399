/*
 * Handles the banner ad callbacks for MyMoreFragment. Receipts, closes, clicks and no-fill
 * outcomes each log an analytics event. The fragment's ad container is shown when an ad arrives
 * and hidden when it closes or none is returned. If an ad arrives while the content is scrolled to
 * its end, a ScrollToBottom runnable is posted so the banner scrolls into view.
 */
package com.sollerix.coco.mvp.more;

import android.util.Log;
import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

class BannerAdListener implements UnifiedBannerADListener {
    final MyMoreFragment fragment;

    BannerAdListener(MyMoreFragment fragment) {
        this.fragment = fragment;
    }

    public void onADReceive() {
        Log.i("AD_DEMO", "ONBannerReceive");
        MobclickAgent.onEvent(fragment.getActivity(), "690_MyMoreFragment", "广点通BannerAD回调onADReceiv()");
        View view = fragment.scrollView.getChildAt(0);
        // The content counts as at its end when the first child's measured height is at most
        // scrollY plus the viewport height. For example, a height of 1200 with scrollY 400 and a
        // viewport of 800 gives 1200 <= 1200, so the scroll is posted.
        if (view.getMeasuredHeight() <= fragment.scrollView.getScrollY() + fragment.scrollView.getHeight()) {
            fragment.adContainer.setVisibility(View.VISIBLE);
            fragment.scrollView.post(new ScrollToBottom(this, view));
        } else {
            fragment.adContainer.setVisibility(View.VISIBLE);
        }
        // The tag is set on every receipt and is never cleared in this listener.
        fragment.adContainer.setTag("hasAd");
    }

    public void onADExposure() {
    }

    public void onADClosed() {
        MobclickAgent.onEvent(fragment.getActivity(), "690_MyMoreFragment", "广点通BannerAD回调onADClosed()");
        fragment.adContainer.setVisibility(View.GONE);
    }

    public void onADClicked() {
        MobclickAgent.onEvent(fragment.getActivity(), "690_MyMoreFragment", "广点通BannerAD回调onADClicked()");
    }

    public void onADLeftApplication() {
    }

    public void onNoAD(AdError error) {
        Log.i("AD_DEMO", "BannerNoAD，eCode=" + error.getErrorCode());
        MobclickAgent.onEvent(fragment.getActivity(), "690_MyMoreFragment", "广点通BannerAD回调onNoAD()");
        fragment.adContainer.setVisibility(View.GONE);
    }

    public void onADOpenOverlay() {
    }

    public void onADCloseOverlay() {
    }
}
