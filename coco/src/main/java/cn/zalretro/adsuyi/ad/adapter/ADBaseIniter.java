/*
 * Base initializer for one ad platform. The final init(platform, extParams) checks the platform,
 * records its name and id, then calls the overridable init(context, id, key, config) and turns any
 * thrown Exception or Error into a failure callback. Subclasses report the result through
 * callInitSuccess or callInitFailed. Those methods set the inited flag and notify the listener
 * from setAdInitListener, which must be set before init to receive the result. Bid and parallel
 * type codes come from the isClientBid, isServerBid and isParallelLoad hooks.
 */
package cn.zalretro.adsuyi.ad.adapter;

import android.content.Context;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.listener.ADSSPInitListener;
import cn.zalretro.adsuyi.bid.ADSuyiBidType;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.parallel.interf.ADSuyiParallelType;

import java.util.Arrays;
import java.util.List;

public class ADBaseIniter implements ADSuyiAdapterIniter, ADSuyiAdapterSetting, ADSuyiBidType, ADSuyiParallelType {

    private static final String[] supportedSdkVersions = new String[0];

    private boolean inited;
    private String platformName;
    private int platformId;
    private ADSSPInitListener initListener;

    public final void callInitFailed() {
        // Clearing inited lets a later init call run again; -20140 is the code used when no
        // specific cause is given.
        inited = false;
        if (initListener != null) {
            initListener.failed(platformId, platformName, -20140, "广告渠道初始化未知异常");
        }
    }

    public final void callInitFailed(int code, String msg) {
        inited = false;
        if (initListener != null) {
            initListener.failed(platformId, platformName, code, msg);
        }
    }

    public final void callInitSuccess() {
        // Repeated success calls are ignored, so the listener hears success once until a failure
        // clears the flag.
        if (inited) {
            return;
        }
        inited = true;
        if (initListener != null) {
            initListener.success(platformId, platformName);
        }
    }

    @Override
    public final int getBidType() {
        // Client bid takes priority over server bid: if both hooks return true the code is 1; the
        // default hooks give 0.
        if (isClientBid()) {
            return 1;
        } else if (isServerBid()) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public final int getParallelType() {
        if (isParallelLoad()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public String getAdapterVersion() {
        return null;
    }

    @Override
    public final List<String> getSupportADSuyiSdkVersions() {
        // The backing array is empty, so this is always an empty fixed-size list.
        return Arrays.asList(supportedSdkVersions);
    }

    @Override
    public final void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams) {
        // Returns without any callback when already initialized, when platform is null, or when
        // platform.check() fails.
        if (inited || platform == null || !platform.check()) {
            return;
        }
        platformName = platform.getPlatform();
        platformId = platform.getPlatformId();
        ADSuyiInitConfig config = ADSuyiSdk.getInstance().getConfig();
        try {
            init(ADSuyiSdk.getInstance().getContext(), platform.getAppId(), platform.getAppKey(), config);
        } catch (Exception e) {
            // An Exception gives code -20141 and an Error gives -20142; the message passed on may
            // be null.
            callInitFailed(-20141, e.getMessage());
        } catch (Error e) {
            callInitFailed(-20142, e.getMessage());
        }
    }

    /**
     * Does nothing by default and reports nothing; an override has to call callInitSuccess or
     * callInitFailed, or inited stays false.
     */
    public void init(Context context, String id, String key, ADSuyiInitConfig config) {
    }

    @Override
    public final boolean inited() {
        return inited;
    }

    public boolean isClientBid() {
        return false;
    }

    public boolean isParallelLoad() {
        return true;
    }

    public boolean isServerBid() {
        return false;
    }

    @Override
    public final ADSuyiAdapterLoader getSuyiAdapterLoader(String adType) {
        return null;
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {

    }

    public final void setAdInitListener(ADSSPInitListener initListener) {
        this.initListener = initListener;
    }
}
