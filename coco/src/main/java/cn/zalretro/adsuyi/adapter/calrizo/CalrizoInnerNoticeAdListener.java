package cn.zalretro.adsuyi.adapter.calrizo;

import com.calrizo.ad.NativeAd;
import com.calrizo.ad.bean.NativeAdInfo;

import java.util.List;

/**
 * Events of the calrizo NativeAd request, passed on to InnerNoticeAdLoader's caller.
 */
class CalrizoInnerNoticeAdListener implements NativeAd.Listener {
    final InnerNoticeAdLoader loader;

    CalrizoInnerNoticeAdListener(InnerNoticeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReceive(List<NativeAdInfo> adInfos) {
        if (adInfos == null || adInfos.isEmpty() || adInfos.get(0) == null) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        loader.nativeAdInfo = adInfos.get(0);
        loader.callSuccess();
    }

    @Override
    public void onAdExpose(NativeAdInfo adInfo) {
        loader.callExpose();
    }

    @Override
    public void onAdClick(NativeAdInfo adInfo) {
        loader.callClick();
    }

    @Override
    public void onAdClose(NativeAdInfo adInfo) {
        loader.callClose();
        loader.dismissDialog();
    }

    @Override
    public void onAdFailed(int code, String message) {
        loader.callFailed(code, message);
    }
}
