package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.adapter.ksad.autoclose.AdCloseListener;

/**
 * The interstitial shown in the hosting activity was closed: the close goes to the caller.
 */
class InterstitialActivityStarter implements AdCloseListener {
    final InterstitialAdLoader loader;

    InterstitialActivityStarter(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClosed() {
        loader.callClose();
    }
}
