/*
 * Wraps a platform's native ad object of type T together with its position, trace and price data.
 * The callX methods pass ad events to the ad listener and video events to the video listener, and
 * each is skipped when that listener is null. rM and rML send material reports through
 * MaterialReporter, using this object's fields as keys, but only when reporting is enabled for
 * posName. setEcpm stores the price, and setBidCallback gives the bid system a response whose win
 * and loss notices come back into the adapterBidding hooks.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.core.material.MaterialReporter;
import cn.zalretro.adsuyi.core.util.PriceUtil;
import cn.zalretro.adsuyi.ad.adapter.listener.ADNativeListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiVideoListener;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;
import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;
import cn.zalretro.adsuyi.bid.ADSuyiBidResponsed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ADBaseNativeInfo<T> extends ADSuyiBaseAdInfo<ADNativeListener, T> implements ADSuyiNativeAdInfo {
    private String traceId;
    private int platformId;
    private int posIdKey;
    private String posId;
    private String posName;
    private String sspPosId;
    private boolean video;
    private ADSuyiNativeVideoListener videoListener;
    private T adInfo;
    private String materialKey;
    /**
     * Price in yuan as produced by PriceUtil.centToYuan in setEcpm; it stays 0 until setEcpm is
     * called.
     */
    private double cpm;

    public ADBaseNativeInfo(T adInfo) {
        this.adInfo = adInfo;
    }

    public void callClick() {
        if (getAdListener() != null) {
            getAdListener().onAdClick(this);
        }
    }

    public void callClose() {
        if (getAdListener() != null) {
            getAdListener().onAdClose(this);
        }
    }

    public void callExpose() {
        if (getAdListener() != null) {
            getAdListener().onAdExpose(this);
        }
    }

    public void callRenderFailed(int code, String msg) {
        if (getAdListener() != null) {
            getAdListener().onRenderFailed(this, code, msg);
        }
    }

    public void callRenderSuccess() {
        if (getAdListener() != null) {
            getAdListener().onRenderSuccess(this);
        }
    }

    public void callVideoError(int code, String msg) {
        // Reading the field once means the null check and the call use the same reference, even if
        // setVideoListener replaces it in between.
        ADSuyiVideoListener videoListener = this.videoListener;
        if (videoListener != null) {
            videoListener.onVideoError(this, new ADSuyiError(code, msg));
        }
    }

    public void callVideoFinish() {
        ADSuyiVideoListener videoListener = this.videoListener;
        if (videoListener != null) {
            videoListener.onVideoComplete(this);
        }
    }

    public void callVideoLoad() {
        ADSuyiVideoListener videoListener = this.videoListener;
        if (videoListener != null) {
            videoListener.onVideoLoad(this);
        }
    }

    public void callVideoPause() {
        ADSuyiVideoListener videoListener = this.videoListener;
        if (videoListener != null) {
            videoListener.onVideoPause(this);
        }
    }

    public void callVideoStart() {
        ADSuyiVideoListener videoListener = this.videoListener;
        if (videoListener != null) {
            videoListener.onVideoStart(this);
        }
    }

    public void callViewShow() {
        if (getAdListener() != null) {
            getAdListener().onViewShow(this);
        }
    }

    public void callViewHide() {
        if (getAdListener() != null) {
            getAdListener().onViewHide(this);
        }
    }

    public T getAdInfo() {
        return adInfo;
    }

    public String getMaterialKey() {
        return materialKey;
    }

    public int getPlatformId() {
        return platformId;
    }

    @Override
    public String getPosId() {
        return posId;
    }

    public int getPosIdKey() {
        return posIdKey;
    }

    public String getPosName() {
        return posName;
    }

    public String getSSPPosId() {
        return sspPosId;
    }

    public String getTraceId() {
        return traceId;
    }

    public final boolean isRM(){
        // Asked again on every call, so the answer follows MaterialReporter's current setting for
        // this posName.
        return MaterialReporter.getInstance().isEnabled(getPosName());
    }

    @Override
    public boolean isVideo() {
        return video;
    }

    /**
     * 直接上报一条数据
     */
    public final void rM(Map<String, Object> parmMap){
        // Null or empty maps are dropped here; the enabled check is left to rML.
        if (parmMap == null || parmMap.size() == 0){
            return;
        }
        List<Map<String, Object>> parmList = new ArrayList<>();
        parmList.add(parmMap);
        rML(parmList);
    }

    public final void rML(List<Map<String, Object>> parmList){
        // Null or empty lists are skipped, and so is everything when reporting is off for posName;
        // each report carries the material key, platform id, names, ids and trace id from this
        // object.
        if (parmList == null || parmList.size() == 0 || !isRM()){
            return;
        }
        MaterialReporter.getInstance().report(getMaterialKey(), getPlatformId(), getPosName(), getSSPPosId(), getPosIdKey(), getTraceId(), parmList);
    }

    @Deprecated
    public void adapterBiddingResult(int reason, ArrayList<Double> losses) {

    }

    /**
     * cpm竞价结果回传
     */
    public void adapterBiddingCentResult(int reason, ArrayList<Integer> losses){

    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    public void onActionClick(ViewGroup adContainer, View action) {

    }

    @Override
    public void onAdContainerClick(View adContainer) {

    }

    @Override
    public void onCloseClick(View close) {

    }

    @Override
    public void releaseAdapter() {

    }

    @Override
    public void releaseNb() {

    }

    public void setBidCallback(ADSuyiBidAdapterCallback callback){
        // onSuccess runs at once inside this call, so callback must not be null; getCPM reads cpm
        // when it is called, so a later setEcpm is still seen.
        callback.onSuccess(new ADSuyiBidResponsed() {
            @Override
            public double getCPM() {
                return cpm;
            }

            @Override
            public ADSuyiBidNotice getNotice() {
                return new ADSuyiBidNotice() {
                    @Override
                    public void sendLossNotice(int reason, ArrayList<Double> losses) {
                        adapterBiddingResult(reason, losses);
                        // The same losses go to both hooks: unchanged to the deprecated one, and
                        // converted by PriceUtil.yuanToCent to the newer one.
                        adapterBiddingCentResult(reason, PriceUtil.yuanToCent(losses));
                    }

                    @Override
                    public void sendWinNotice(ArrayList<Double> losses) {
                        // A win is reported through the same hooks, with reason fixed at 99.
                        adapterBiddingResult(99, losses);
                        adapterBiddingCentResult(99, PriceUtil.yuanToCent(losses));
                    }
                };
            }

            @Override
            public String getPlatform() {
                // The platform is reported as posName and the platform position as posId, and the
                // token is always empty.
                return posName;
            }

            @Override
            public String getPlatformPosId() {
                return posId;
            }

            @Override
            public String getToken() {
                return "";
            }
        });
    }

    public void setEcpm(int ecpm) {
        // The stored cpm is also passed to setBidECPMYuan, so both hold the value after
        // PriceUtil.centToYuan.
        this.cpm = PriceUtil.centToYuan(ecpm);
        setBidECPMYuan(cpm);
    }

    public void setIsVideo(boolean isVideo) {
        this.video = isVideo;
    }

    public final void setMaterialKey(String materialKey) {
        this.materialKey = materialKey;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setPosIdKey(int posIdKey) {
        this.posIdKey = posIdKey;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public void setSSPPosId(String sspPosId) {
        this.sspPosId = sspPosId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public void setVideoListener(ADSuyiNativeVideoListener listener) {
        this.videoListener = listener;
    }
}
