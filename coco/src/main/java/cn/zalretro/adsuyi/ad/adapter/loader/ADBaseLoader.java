/*
 * Base for platform ad loaders that run in one of three modes: a plain load, a bid, or a parallel
 * preload. The mode depends only on which callback field is set: bid() sets bidCallback,
 * parallelLoad sets parallelCallback, and with neither set, results go to the wrapped listener.
 * Each entry point stores the ad, adapter params and platform position, installs a listener
 * through an init hook, and loadInternal starts the platform load. The platform side then calls
 * callSuccess or callFailed, which route the outcome to the callback for the current mode. release
 * clears both callbacks, which returns the loader to plain mode.
 */
package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.Context;
import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.core.loader.BaseAdLoadLooper;
import cn.zalretro.adsuyi.core.manager.ConfigManager;
import cn.zalretro.adsuyi.core.manager.MaterialReporter;
import cn.zalretro.adsuyi.core.util.LogUtil;
import cn.zalretro.adsuyi.core.util.PriceUtil;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.bean.ADBaseInfo;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.listener.ADBaseListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;
import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;
import cn.zalretro.adsuyi.bid.ADSuyiBidParams;
import cn.zalretro.adsuyi.bid.ADSuyiBidResponsed;
import cn.zalretro.adsuyi.bid.manager.ADSuyiBidManager;
import cn.zalretro.adsuyi.parallel.interf.ADSuyiParallelCallback;
import cn.zalretro.adsuyi.parallel.interf.ADSuyiPreLoadParams;
import cn.zalretro.adsuyi.parallel.interf.ParallelAdLoadController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base Loader
 *
 * @param <R> {@link ADSuyiAd}
 * @param <T> {@link ADSuyiAdListener}
 * @param <SB> {@link ADBaseListener}
 * @param <G> {@link ADBaseInfo}
 */
public class ADBaseLoader<R extends ADSuyiAd,T extends ADSuyiAdListener,SB extends ADBaseListener, G extends ADBaseInfo>
        implements ADSuyiAdapterLoader<R,T>, ADSuyiBidManager, ParallelAdLoadController {



    /**
     * 基准参数
     */
    protected ADSuyiAdapterParams adapterParams;
    /**
     * Source of getPosId, getPosIdKey and getTraceId, which return "" or 0 while this is null.
     */
    protected ADSuyiPlatformPosId platformPosId;
    public R mADSSPAd;

    /**
     * Filled lazily by getPosName from the adapter's platform and cached once it is non-empty.
     */
    private String posName;
    protected SB listener;

    //报送物料
    protected String materialKey;

    /**
     * Non-null means bid mode: isBid reads only this field, and bid mode takes priority over
     * parallel mode when results are routed.
     */
    protected ADSuyiBidAdapterCallback bidCallback;

    //竞价价格(元)
    protected double ecpmYuan;

    /**
     * 数据回归公用参数协议
     */
    protected G adInfo;

    /**
     * Non-null means parallel mode; set by parallelLoad and cleared by release.
     */
    protected ADSuyiParallelCallback parallelCallback;

    @Override
    public final void bid(ADSuyiBidAdapterCallback callback) {
        // The callback is set before loading starts, so any callSuccess or callFailed raised
        // during loadInternal follows the bid path. init must already have stored the ad and
        // params.
        this.bidCallback = callback;
        loadInternal();
    }

    /** The extras that every loader sends: the shake switch and extra map of the ad's local params. */
    protected ADExtraData newExtraData() {
        // Needs mADSSPAd, which an entry point sets; when the local extras are null, the new
        // ADExtraData keeps its own defaults.
        ADSuyiExtraParams extraParams = mADSSPAd.getLocalExtraParams();
        ADExtraData extraData = new ADExtraData();
        if (extraParams != null) {
            extraData.setAdShakeDisable(extraParams.isAdShakeDisable());
            extraData.setExtraMap(extraParams.getExtraMap());
        }
        return extraData;
    }

    protected void applyTimeout(ADExtraData extraData) {
        // With no data to look up the position config, this returns without setting a timeout, and
        // extraData keeps whatever value it had.
        if (extraData == null || adapterParams == null || adapterParams.getPosId() == null) {
            return;
        }
        ADSuyiPosId posData = ConfigManager.getInstance().getPosConfig(adapterParams.getPosId());
        if (posData == null) {
            return;
        }
        int timeout = 0;

        // Bid mode uses the bidding timeout; plain and parallel loads use the single-source
        // timeout.
        if (isBid()) {
            timeout = posData.getBiddingTimeout() ;
        } else {
            timeout = posData.getSingleSourceTimeout();
        }

        // A missing or invalid value falls back to 5000. For example, a configured 0 in bid mode
        // becomes 5000, while a configured 3000 is kept.
        if (timeout <= 0) {
            timeout = 5000;
        }

        extraData.setTimeOut(timeout);
    }

    @Override
    public final void loadAd(R suyiAd, ADSuyiAdapterParams adapterParams, T listener) {
        this.mADSSPAd = suyiAd;
        this.adapterParams = adapterParams;
        // A null adapterParams fails here, because its position is read before anything else.
        this.platformPosId = adapterParams.getPlatformPosId();

        // In bid or parallel mode the load already ran through bid() or parallelLoad, and the
        // listener was installed then. This call only delivers the stored result and ignores the
        // listener argument.
        if (isBid() || hasParallelCallback()) {
            notifyReceive();
        } else {
            // The listener has to exist before loadInternal, because the subclasses' loadInternal
            // returns early when listener is null.
            initLoadListener(listener);
            loadInternal();
        }
    }

    /**
     * Hook where subclasses build ADExtraData and call adapterLoadAd; the base does nothing.
     */
    protected void loadInternal() {

    }

    protected final boolean hasParallelCallback(){
        return parallelCallback != null;

    }

    protected void initLoadListener(T listener) {

    }

    protected void initBidListener(T listener) {

    }

    /**
     * Hook that hands the loaded result to the listener; subclasses deliver only when both the
     * result and the listener are set.
     */
    protected void notifyReceive() {

    }

    /**
     * This is the only gate behind checkAdapterLoad, checkAdapterBid and checkAdapterParallelLoad,
     * so overriding it controls all three.
     */
    public boolean adapterCanLoad() {
        return true;
    }

    @Override
    public final boolean checkAdapterLoad() {
        return adapterCanLoad();
    }

    @Override
    public final boolean checkAdapterBid() {
        return adapterCanLoad();
    }

    protected void prepareInfo(){

    }

    public final void callSuccess(){
        callSuccess(0);
    }

    public final void callSuccess(int ecpm) {
        // prepareInfo runs first so adInfo exists before routing. The ecpm argument is only used
        // in bid mode, and the no-argument overload passes 0.
        prepareInfo();
        if (isBid()) {
            //竞价模式,按照竞价逻辑回传
            updateEcpm(ecpm);
            notifyBidSuccess();
        }else if (hasParallelCallback()){
            // Parallel mode only signals success. The result reaches the listener later, when
            // loadAd calls notifyReceive.
            parallelCallback.onSuccess();
        }
        else {
            //非竞价模式,上报给调用者
            notifyReceive();
        }
    }

    /**
     * Uses the same mode priority as callSuccess; in plain mode, a failure with no listener is
     * dropped.
     */
    public void callFailed(int errorCode, String errorMsg) {
        if (isBid()) {
            bidCallback.onFailed(getPosId(),
                    getPosName(),
                    errorCode,
                    errorMsg);
        } else if (hasParallelCallback()) {
            parallelCallback.onFailed(getPosId(),
                    getPosName(),
                    errorCode,
                    errorMsg);
        } else if (listener != null) {
            listener.onAdFailed(errorCode, errorMsg);
        }
    }

    protected void updateEcpm(int price) {
        // Stores the yuan value and also copies it into adInfo when adInfo exists. A loader whose
        // prepareInfo leaves adInfo null keeps the price only here.
        ecpmYuan = PriceUtil.centToYuan(price);
        if (adInfo != null) {
            adInfo.setBidECPMYuan(ecpmYuan);
        }
    }

    protected final void notifyBidSuccess() {
        // getCPM reads ecpmYuan when it is called, not when the response is built, so a later
        // setEcpmYuan changes the CPM the bid side sees.
        bidCallback.onSuccess(new ADSuyiBidResponsed() {
            @Override
            public double getCPM() {
                return ecpmYuan;
            }

            @Override
            public ADSuyiBidNotice getNotice() {
                ADSuyiBidNotice bidNotice = new ADSuyiBidNotice() {
                    @Override
                    public void sendWinNotice(ArrayList<Double> ecpmList) {
                        // Code 99 marks a win. Both the yuan-list hook and the cent-list hook are
                        // called, so a subclass may override either one.
                        adapterBiddingResult(99, ecpmList);
                        adapterBiddingCentResult(99, PriceUtil.yuanToCent(ecpmList));
                    }

                    @Override
                    public void sendLossNotice(int firstPosCode, ArrayList<Double> ecpmList) {
                        LogUtil.d("Bidding 竞价列表返回, platform=" + getPosName()
                                + ", posId=" + getPosId()
                                + ", lossCode=" + firstPosCode
                                + ", ecpm list=" + ecpmList.toString());
                        adapterBiddingResult(firstPosCode, ecpmList);
                        adapterBiddingCentResult(firstPosCode, PriceUtil.yuanToCent(ecpmList));
                    }
                };
                return bidNotice;
            }

            @Override
            public String getToken() {
                // This base loader reports an empty bid token.
                return "";
            }

            @Override
            public String getPlatformPosId() {
                return ADBaseLoader.this.getPosId();
            }

            @Override
            public String getPlatform() {
                return getPosName();
            }
        });
    }

    @Override
    public void release() {
        // Clearing both callbacks makes isBid and hasParallelCallback false. mADSSPAd and
        // platformPosId are kept, so getPosId and getTraceId still answer after release.
        bidCallback = null;
        parallelCallback = null;
        adapterParams = null;
        listener = null;
    }

    public final boolean isBid() {
        return bidCallback != null;
    }

    public final R getADSSPAd() {
        return mADSSPAd;
    }

    public final SB getAdListener() {
        return listener;
    }

    public final String getPosId() {
        return platformPosId != null ? platformPosId.getPlatformPosId() : "";
    }

    public final int getPosIdKey() {
        return platformPosId != null ? (int) platformPosId.getId() : 0;
    }

    public final String getPosName() {
        // Once a non-empty name is cached it is returned directly; with no platform, this can
        // return null.
        if (!TextUtils.isEmpty(posName)) {
            return posName;
        }
        if (adapterParams != null && adapterParams.getPlatform() != null) {
            posName = adapterParams.getPlatform().getPlatform();
        }
        return posName;
    }

    public String getTraceId() {
        return platformPosId != null ? platformPosId.getTraceId() : "";
    }

    public final int getPlatformId(){
        return adapterParams != null && adapterParams.getPlatform() != null ? adapterParams.getPlatform().getPlatformId() : 0;
    }

    public final String getSSPPosId(){
        return adapterParams != null ? adapterParams.getPosId() : "";
    }

    //region RM

    /**
     * 物料曝光/点击 上报
     * @return 是否开启RM上报
     */
    public final boolean isRM(){
        // Checked by rML on every report, so disabling the platform name stops all material
        // reports.
        return MaterialReporter.getInstance().isEnabled(getPosName());
    }

    public final void setMaterialKey(String materialKey){
        this.materialKey = materialKey;
    }

    public final void setEcpmYuan(double ecpmYuan){
        this.ecpmYuan = ecpmYuan;
    }

    public final String getMaterialKey(){
        return materialKey;
    }

    /**
     * 上报物料信息
     * @param data 单条物料信息
     */
    public final void rM(Map<String, Object> data){
        // Wraps one record in a one-element list; a null or empty map sends nothing.
        if (data == null || data.size() == 0)return;
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(data);
        rML(list);
    }

    /**
     * 上报物料信息
     * @param list 物料数组信息
     */
    public final void rML(List<Map<String, Object>> list){
        if (list == null || list.size() == 0 || !isRM())return;
        // Sends the whole list in one call with this loader's platform id, name, SSP position,
        // position key and trace id.
        MaterialReporter.getInstance().report(getMaterialKey(),getPlatformId(),getPosName(),getSSPPosId(),getPosIdKey(),getTraceId(),list);
    }
    //endregion

    //region Listener


    /**
     * 曝光回传
     */

    public final void callExpose(){
        // Expose, click and close all pass adInfo, which is null unless prepareInfo created it;
        // nothing is sent without a listener.
        if (listener != null) {
            listener.onAdExpose(adInfo);
        }
    }

    public final void callClick(){
        if (listener != null) {
            listener.onAdClick(adInfo);
        }
    }

    public final void callClose(){
        if (listener != null) {
            listener.onAdClose(adInfo);
        }
    }

    //endregion

    //region Bid
    @Deprecated
    public void adapterBiddingResult(int code, ArrayList<Double> ecpm) {

    }

    public void adapterBiddingCentResult(int code, ArrayList<Integer> ecpm) {

    }
    //endregion

    public final void setBaseAdLoadLooper(BaseAdLoadLooper baseAdLoadLooper){
        // Forwarded to the listener only when one exists, so call this after an init hook has
        // installed it.
        if (listener != null) {
            listener.setBaseAdLoadLooper(baseAdLoadLooper);
        }
    }

    //region ParallelAdLoadController
    @Override
    public final void parallelLoad(ADSuyiPreLoadParams params, String targetPlatformPosId, ADSuyiParallelCallback parallelCallback) {
        // The parallel callback is stored before the listener and the load, so every outcome of
        // this load goes to parallelCallback.
        this.mADSSPAd = (R) params.getSuyiAd();
        this.adapterParams = params.getAdapterParams();
        this.platformPosId = adapterParams.getPlatformPosId();
        this.parallelCallback = parallelCallback;
        initParallelListener((T) params.getListener());
        loadInternal();
    }

    protected void initParallelListener(T t) {
    }


    @Override
    public final void init(ADSuyiPlatformPosId pId, String dynamicKey, ADSuyiBidParams bidParams) {
        // Prepares bid mode without loading; the later bid() call sets the callback and starts
        // loadInternal.
        this.mADSSPAd = (R) bidParams.getSuyiAd();
        this.adapterParams = bidParams.getAdapterParams();
        this.platformPosId = adapterParams.getPlatformPosId();
        initBidListener((T) bidParams.getListener());
    }


    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public boolean checkAdapterParallelLoad() {
        return adapterCanLoad();
    }

    public boolean hasExpired() {
        return false;
    }

    public void pOpt() {
    }

    public void dOpt() {
    }

    public void iDOpt() {
    }

    /**
     * Default of 0 when a subclass does not override it.
     */
    public int getDOptP() {
        return 0;
    }

    //endregion

    public void adapterRelease() {

    }
    public void adapterLoadAd(Context context, String posId, ADExtraData extraData) {

    }

}
