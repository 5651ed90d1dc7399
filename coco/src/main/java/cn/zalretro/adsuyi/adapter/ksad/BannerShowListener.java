package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.adapter.ksad.widget.BannerAdWrapper;

/**
 * The banner being shown is reported as an exposure.
 */
class BannerShowListener implements BannerAdWrapper.ShowListener {
    final BannerAdLoader loader;

    BannerShowListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShow() {
        loader.callExpose();
    }
}
