/*
 * Holds per-request options for adapters: ad count, size, content size, timeout, reward
 * identifiers, mute, immersive, screen orientation, ad type and a free-form map. Most accessors
 * only get or set a field. isAdShakeDisable also checks the SDK-wide init config. setTimeOut
 * ignores values that are not positive.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import java.util.Map;

public class ADExtraData {

    private boolean adShakeDisable;
    /**
     * Defaults: one ad and a timeout of 5000; the other ints start at 0, and the object fields
     * start as null until set.
     */
    private int adCount = 1;
    private int adHeight;
    private int adWidth;
    private int contentSize;
    private int timeOut = 5000;
    private String rewardUserId;
    private String rewardCustom;
    private boolean mute;
    private boolean immersive;
    private String adType;
    private Map<String, Object> extraMap;
    private int screenOrientation;
    /**
     * Package-private, so other classes in this package can read or replace it without the
     * accessors.
     */
    Map<String,String> rewardCallbackExtraData;

    public int getAdCount() {
        return this.adCount;
    }

    public int getAdHeight() {
        return this.adHeight;
    }

    public String getAdType() {
        return this.adType;
    }

    public int getAdWidth() {
        return this.adWidth;
    }

    public int getContentSize() {
        return this.contentSize;
    }

    public Map<String, Object> getExtraMap() {
        return this.extraMap;
    }

    public Map<String, String> getRewardCallbackExtraData() {
        return this.rewardCallbackExtraData;
    }

    public String getRewardCustom() {
        return this.rewardCustom;
    }

    public String getRewardUserId() {
        return this.rewardUserId;
    }

    public int getScreenOrientation() {
        return this.screenOrientation;
    }

    public int getTimeOut() {
        return this.timeOut;
    }

    public boolean isAdShakeDisable() {
        // The global config takes priority: when it exists and isCanUseSensor is false, the result
        // is true whatever the local flag says; with no config, only the local flag decides.
        ADSuyiInitConfig initConfig = ADSuyiSdk.getInstance().getConfig();
        //true：不摇一摇
        if (initConfig != null && !initConfig.isCanUseSensor()) {
            return true;
        }
        return this.adShakeDisable;
    }

    public boolean isImmersive() {
        return this.immersive;
    }

    public boolean isMute() {
        return this.mute;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public void setAdShakeDisable(boolean adShakeDisable) {
        this.adShakeDisable = adShakeDisable;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public void setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRewardCallbackExtraData(Map<String,String> rewardCallbackExtraData) {
        this.rewardCallbackExtraData = rewardCallbackExtraData;
    }

    public void setRewardCustom(String rewardCustom) {
        this.rewardCustom = rewardCustom;
    }

    public void setRewardUserId(String rewardUserId) {
        this.rewardUserId = rewardUserId;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setTimeOut(int timeOut) {
        // Zero or negative values keep the previous timeout, for example the default 5000.
        if (timeOut > 0) {
            this.timeOut = timeOut;
        }
    }
}
