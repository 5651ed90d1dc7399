package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * Full-screen video events: start is the exposure, the end of play and a play error are reported
 * as video events and the page closing is the close.
 */
class FullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final FullScreenVodAdLoader loader;

    FullScreenInteractionListener(FullScreenVodAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        loader.callClick();
    }

    @Override
    public void onVideoPlayStart() {
        loader.callExpose();
    }

    @Override
    public void onVideoPlayEnd() {
        loader.callVideoComplete();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        loader.callVideoError(code, "video play error " + extra);
    }

    @Override
    public void onPageDismiss() {
        loader.callClose();
    }
}
