package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * Full-screen video events: besides VideoInteractionListener's, the end of play and a play error
 * are reported as video events.
 */
class FullScreenInteractionListener extends VideoInteractionListener<FullScreenVodAdLoader>
        implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    FullScreenInteractionListener(FullScreenVodAdLoader loader) {
        super(loader);
    }

    @Override
    public void onVideoPlayEnd() {
        loader.callVideoComplete();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        loader.callVideoError(code, "video play error " + extra);
    }
}
