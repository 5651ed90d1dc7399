package cn.zalretro.adsuyi.adapter.calrizo;

import cn.zalretro.adsuyi.adapter.calrizo.wrapper.CalrizoNativeAdWrapper;

import com.calrizo.ad.NativeAd;
import com.calrizo.ad.bean.NativeAdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Events of the calrizo NativeAd request: received ads are wrapped for the caller; exposure, click and
 * close are passed on through the wrapper of the ad concerned.
 */
class CalrizoNativeAdListener implements NativeAd.Listener {
    final NativeAdLoader loader;

    CalrizoNativeAdListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReceive(List<NativeAdInfo> adInfos) {
        if (adInfos == null || adInfos.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        List<CalrizoNativeAdWrapper> wrappers = new ArrayList<>();
        for (NativeAdInfo info : adInfos) {
            if (info != null) {
                wrappers.add(new CalrizoNativeAdWrapper(info));
            }
        }
        loader.nativeWrappers = wrappers;
        loader.callSuccess(wrappers);
    }

    @Override
    public void onAdExpose(NativeAdInfo adInfo) {
        CalrizoNativeAdWrapper wrapper = loader.findNativeWrapper(loader.nativeWrappers, adInfo);
        if (wrapper != null) {
            wrapper.callExpose();
        }
    }

    @Override
    public void onAdClick(NativeAdInfo adInfo) {
        CalrizoNativeAdWrapper wrapper = loader.findNativeWrapper(loader.nativeWrappers, adInfo);
        if (wrapper != null) {
            wrapper.callClick();
        }
    }

    @Override
    public void onAdClose(NativeAdInfo adInfo) {
        CalrizoNativeAdWrapper wrapper = loader.findNativeWrapper(loader.nativeWrappers, adInfo);
        if (wrapper != null) {
            wrapper.callClose();
        }
    }

    @Override
    public void onAdFailed(int code, String message) {
        loader.callFailed(code, message);
    }
}
