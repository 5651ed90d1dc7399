package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.adapter.ksad.widget.BannerAdWrapper;

/**
 * Banner clicks are reported to the caller.
 */
class BannerInteractionListener implements BannerAdWrapper.InteractionListener {
    final BannerAdLoader loader;

    BannerInteractionListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        loader.callClick();
    }
}
