package cn.zalretro.adsuyi.adapter.calrizo;

import cn.zalretro.adsuyi.adapter.calrizo.util.CalrizoAutoCloseLauncher;

/**
 * The interstitial's close time ran out: the close goes to the caller and the watched activity is
 * finished.
 */
class CalrizoAutoCloseCallback implements CalrizoAutoCloseLauncher.AutoCloseCallback {
    final InterstitialAdLoader loader;

    CalrizoAutoCloseCallback(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAutoClose() {
        loader.callClose();
        loader.releaseAutoClose();
    }
}
