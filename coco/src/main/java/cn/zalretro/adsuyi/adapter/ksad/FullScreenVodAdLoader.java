/*
 * Loads a full-screen video ad through KsAdSDK and later plays it in an Activity. adapterLoadAd
 * records mute and orientation from ADExtraData. The loaded ad is read from the package-private
 * fullScreenAd field, and adapterShow builds a KsVideoPlayConfig from the saved flags. Release
 * only drops the reference.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADFullScreenVodLoader;
import cn.zalretro.adsuyi.adapter.ksad.util.AdIdParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

/**
 *
 * @description: 全屏视频广告
 */
public class FullScreenVodAdLoader extends ADFullScreenVodLoader {

    private boolean mute;
    private boolean landscape;
    //广告数据对象
    KsFullScreenVideoAd fullScreenAd;

    @Override
    public void adapterLoadAd(Context context, String adspotId, ADExtraData data) {

        long adId = AdIdParser.parseAdId(adspotId);
        if (adId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        // With null data both flags keep their false defaults, so the video plays with sound and
        // not in landscape.
        if (data != null){
            mute = data.isMute();
            // 2 为横屏
            landscape = 2 == data.getScreenOrientation();
        }

        KsScene scene = new KsScene.Builder(adId).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new FullScreenLoadListener(this));

    }

    @Override
    public void adapterShow(Context activity) {
        if (activity == null) return;
        // The ad SDK's show call needs an Activity, so an application or service Context, or a
        // missing ad, returns without showing anything.
        if (!(activity instanceof Activity)) return;
        if (fullScreenAd == null) return;
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(landscape)
                .videoSoundEnable(!mute)
                .build();
        fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
        fullScreenAd.showFullScreenVideoAd((Activity) activity, config);
    }

    @Override
    public void adapterRelease() {
        fullScreenAd = null;
    }

}
