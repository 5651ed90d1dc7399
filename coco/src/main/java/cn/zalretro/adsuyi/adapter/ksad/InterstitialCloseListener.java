package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.adapter.ksad.autoclose.AdCloseListener;

/**
 * The interstitial shown in the auto-close activity was closed: the close goes to the caller.
 */
class InterstitialCloseListener implements AdCloseListener {
    final InterstitialAdLoader loader;

    InterstitialCloseListener(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClosed() {
        loader.callClose();
    }
}
