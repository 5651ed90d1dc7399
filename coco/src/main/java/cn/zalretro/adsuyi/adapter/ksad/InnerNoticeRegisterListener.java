package cn.zalretro.adsuyi.adapter.ksad;

import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

/**
 * Events of the ad bound into the notice: shown is an exposure; a click is reported and closes the
 * notice.
 */
class InnerNoticeRegisterListener implements KsNativeAd.AdInteractionListener {
    final InnerNoticeAdLoader loader;

    InnerNoticeRegisterListener(InnerNoticeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ad) {
        loader.callClick();
        loader.dismissDialog();
    }

    @Override
    public void onAdShow(KsNativeAd ad) {
        loader.callExpose();
    }
}
