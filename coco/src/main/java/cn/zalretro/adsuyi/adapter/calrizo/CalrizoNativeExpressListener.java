package cn.zalretro.adsuyi.adapter.calrizo;

import cn.zalretro.adsuyi.adapter.calrizo.wrapper.CalrizoExpressAdWrapper;

import com.calrizo.ad.NativeExpressAd;
import com.calrizo.ad.bean.NativeExpressAdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Events of the calrizo NativeExpressAd request: received ads are wrapped for the caller; exposure, click and
 * close are passed on through the wrapper of the ad concerned.
 */
class CalrizoNativeExpressListener implements NativeExpressAd.Listener {
    final NativeAdLoader loader;

    CalrizoNativeExpressListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReceive(List<NativeExpressAdInfo> adInfos) {
        if (adInfos == null || adInfos.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        List<CalrizoExpressAdWrapper> wrappers = new ArrayList<>();
        for (NativeExpressAdInfo info : adInfos) {
            if (info != null) {
                wrappers.add(new CalrizoExpressAdWrapper(info));
            }
        }
        loader.expressWrappers = wrappers;
        loader.callSuccess(wrappers);
    }

    @Override
    public void onAdExpose(NativeExpressAdInfo adInfo) {
        CalrizoExpressAdWrapper wrapper = loader.findExpressWrapper(loader.expressWrappers, adInfo);
        if (wrapper != null) {
            wrapper.callExpose();
        }
    }

    @Override
    public void onAdClick(NativeExpressAdInfo adInfo) {
        CalrizoExpressAdWrapper wrapper = loader.findExpressWrapper(loader.expressWrappers, adInfo);
        if (wrapper != null) {
            wrapper.callClick();
        }
    }

    @Override
    public void onAdClose(NativeExpressAdInfo adInfo) {
        CalrizoExpressAdWrapper wrapper = loader.findExpressWrapper(loader.expressWrappers, adInfo);
        if (wrapper != null) {
            wrapper.callClose();
        }
    }

    @Override
    public void onAdFailed(int code, String message) {
        loader.callFailed(code, message);
    }
}
