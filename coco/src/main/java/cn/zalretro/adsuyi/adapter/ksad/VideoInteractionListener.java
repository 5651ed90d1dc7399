package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.ad.adapter.loader.ADBaseLoader;

/**
 * What the full-screen and rewarded video events share: a click is passed on, start is the
 * exposure and the page closing is the close.
 */
abstract class VideoInteractionListener<L extends ADBaseLoader<?, ?, ?, ?>> {
    final L loader;

    VideoInteractionListener(L loader) {
        this.loader = loader;
    }

    public void onAdClicked() {
        loader.callClick();
    }

    public void onVideoPlayStart() {
        loader.callExpose();
    }

    public void onPageDismiss() {
        loader.callClose();
    }
}
