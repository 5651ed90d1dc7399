package cn.zalretro.adsuyi.adapter.ksad.autoclose;

import cn.zalretro.adsuyi.ad.widget.ADSSPAutoCloseView;

/**
 * The countdown ran out: the ad is closed.
 */
class AutoCloseViewListener implements ADSSPAutoCloseView.AutoCloseListener {
    final KsInterstitialActivity activity;

    AutoCloseViewListener(KsInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoClose() {
        activity.closeAd();
    }
}
